/*
 * A click action that starts MarkNotificationReadEffect with repository, alertId and state in a
 * new coroutine in scope. It returns at once and changes no state itself.
 */
package com.solrabex.app.ui;

import androidx.compose.runtime.MutableState;
import com.solrabex.app.data.repository.AlertRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches {@link MarkNotificationReadEffectKt#MarkNotificationReadEffect} in {@code scope}.
 */
public final class LaunchAlertCoroutineAction implements Function0<Unit> {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final AlertRepository repository;
    public final int alertId;
    public final MutableState state;

    public LaunchAlertCoroutineAction(kotlinx.coroutines.CoroutineScope scope,
                                      AlertRepository repository,
                                      int alertId,
                                      MutableState state) {
        this.scope      = scope;
        this.repository = repository;
        this.alertId    = alertId;
        this.state      = state;
    }

    @Override
    public Unit invoke() {
        // Each invoke launches a separate coroutine with an empty extra context and default start.
        // The Job is not kept, so nothing here waits for or cancels the effect.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> MarkNotificationReadEffectKt.MarkNotificationReadEffect(repository, alertId, state, c));
        return Unit.INSTANCE;
    }
}
