/*
 * Receives loading changes from the link-intercepting client and copies them into loadingState.
 * When loading becomes false, it clears isRefreshing after the swipe delay in a coroutine. It also
 * removes the pending timeout Runnable and marks the page finished, so LoadTimeoutTask no longer
 * shows the error page.
 */
package com.solrabex.app

import android.os.Handler
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingStateCallback(
    private val scope: CoroutineScope,
    private val timeoutHolder: Ref.ObjectRef<Runnable>,
    private val pageFinishedFlag: Ref.BooleanRef,
    private val loadingState: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val handler: Handler
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        loadingState.value = isLoading
        if (!isLoading) {
            scope.launch {
                swipeRefreshDelay(isRefreshing)
            }
        }
        if (!isLoading) {
            timeoutHolder.element?.let { handler.removeCallbacks(it) }
            pageFinishedFlag.element = true
        }
    }
}
