/*
 * Turns off the refresh flag after 500 ms, but only when loading has already finished.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun RefreshResetLambda(
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
) {
    if (!isLoading.value) {
        delay(500)
        isRefreshing.value = false
    }
}
