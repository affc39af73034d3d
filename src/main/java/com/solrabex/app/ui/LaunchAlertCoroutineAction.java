package com.solrabex.app.ui;

import androidx.compose.runtime.MutableState;
import com.solrabex.app.data.repository.AlertRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches {@link LaunchAlertTask} in {@code scope}.
 */
public final class LaunchAlertCoroutineAction implements Function0 {

    public final kotlinx.coroutines.C scope;
    public final AlertRepository repository;
    public final int alertId;
    public final MutableState state;

    public LaunchAlertCoroutineAction(kotlinx.coroutines.C scope,
                                      AlertRepository repository,
                                      int alertId,
                                      MutableState state) {
        this.scope      = scope;
        this.repository = repository;
        this.alertId    = alertId;
        this.state      = state;
    }

    @Override
    public Object invoke() {
        // A new task is built on every invocation, so repeated clicks each pass their own task to
        // scope, with the alertId and state captured at construction.
        LaunchAlertTask task = new LaunchAlertTask(repository, alertId, state, null);
        kotlinx.coroutines.G_2.m(scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
