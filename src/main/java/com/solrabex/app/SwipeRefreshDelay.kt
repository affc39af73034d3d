/*
 * Suspends for 500 ms, then clears isRefreshing. LoadingStateCallback calls it when loading ends.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun swipeRefreshDelay(
    isRefreshing: MutableState<Boolean>
) {
    delay(500)
    isRefreshing.value = false
}
