/*
 * Suspends while collecting the repository's active-alert flow, handing each emitted list to a
 * StateCollector that wraps currentAlert.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository

suspend fun ActiveAlertCollector(
    repository: AlertRepository,
    currentAlert: MutableState<FlightAlert?>,
) {
    repository.getAllActiveAlerts().collect(StateCollector(currentAlert, 0))
}
