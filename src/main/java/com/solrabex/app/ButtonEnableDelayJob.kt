/*
 * Clears the button-disabled flag after a five-second suspension.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState

suspend fun buttonEnableDelayJob(isButtonDisabled: MutableState<Boolean>) {
    kotlinx.coroutines.delay(5000)
    isButtonDisabled.value = false
}
