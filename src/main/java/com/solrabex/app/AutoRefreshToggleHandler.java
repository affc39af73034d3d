/*
 * Handles an on/off switch. The new value is always written to enabledState, and switching off
 * also starts a coroutine that works on refreshingState.
 */
package com.solrabex.app;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Toggle callback that stores the new value in [enabledState]; when the value is
 * switched off it launches a [PullRefreshDelay] coroutine on [scope].
 */
public final class AutoRefreshToggleHandler implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final CoroutineScope scope;
    public final MutableState enabledState;
    public final MutableState refreshingState;

    public AutoRefreshToggleHandler(CoroutineScope scope, MutableState enabledState, MutableState refreshingState) {
        this.scope = scope;
        this.enabledState = enabledState;
        this.refreshingState = refreshingState;
    }

    @Override
    public final kotlin.Unit invoke(Boolean enabled) {
        boolean booleanValue = enabled.booleanValue();
        // Written before the check so the switch shows the new value even when no coroutine
        // starts.
        enabledState.setValue(enabled);
        if (!booleanValue) {
            // The Job is not kept, so invoke returns at once and nothing here cancels the
            // coroutine.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> PullRefreshDelayKt.pullRefreshDelay(refreshingState, c));
        }
        return kotlin.Unit.INSTANCE;
    }
}
