/*
 * Once the create-alert dialog is closed, discards any pending currency warning message together
 * with its alert.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert

fun WarningClearEffect(
    showCreateAlertDialog: MutableState<Boolean>,
    currencyWarningMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>,
) {
    if (!showCreateAlertDialog.value && currencyWarningMessage.value != null) {
        currencyWarningMessage.value = null
        currencyWarningAlert.value = null
    }
}
