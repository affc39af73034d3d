/*
 * Awaits the confirm callback for an alert; only a false result clears isCreatingAlert, and
 * success leaves it set.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert

internal suspend fun confirmAlertAction(
    onConfirm: suspend (FlightAlert) -> Boolean,
    alert: FlightAlert,
    isCreatingAlert: MutableState<Boolean>
) {
    val success = onConfirm(alert)
    if (!success) {
        isCreatingAlert.value = false
    }
}
