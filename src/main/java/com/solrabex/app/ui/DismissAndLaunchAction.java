/*
 * Pairs a direct UI change with background work. The state change happens on the calling thread
 * before the coroutine is started. invoke returns right after the launch, without waiting for the
 * delete.
 */
package com.solrabex.app.ui;

import androidx.compose.runtime.MutableState;
import com.solrabex.app.data.repository.AlertRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets {@code loadingState} to false, then launches {@link DelayedNotificationDeleteKt#DelayedNotificationDelete} in {@code scope}.
 */
public final class DismissAndLaunchAction implements Function0<Unit> {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState loadingState;
    public final AlertRepository repository;
    /**
     * Passed unchanged to DelayedNotificationDelete. The action itself does not check it.
     */
    public final int alertId;
    public final MutableState state;

    public DismissAndLaunchAction(kotlinx.coroutines.CoroutineScope scope,
                                  MutableState loadingState,
                                  AlertRepository repository,
                                  int alertId,
                                  MutableState state) {
        this.scope        = scope;
        this.loadingState = loadingState;
        this.repository   = repository;
        this.alertId      = alertId;
        this.state        = state;
    }

    @Override
    public Unit invoke() {
        // Runs first, so the flag is already false before the coroutine's first step. The UI
        // reacts even if the delete is slow.
        loadingState.setValue(Boolean.FALSE);
        // Each invoke starts a new coroutine with an empty extra context and default start, so it
        // runs on the dispatcher of scope. The returned Job is dropped, so this action cannot wait
        // for or cancel the delete.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DelayedNotificationDeleteKt.DelayedNotificationDelete(repository, alertId, state, c));
        return Unit.INSTANCE;
    }
}
