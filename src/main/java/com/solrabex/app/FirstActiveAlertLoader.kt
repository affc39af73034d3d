/*
 * Reads only the first list the active-alert flow emits and stores its first alert, or null when
 * that list is empty.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.flow.first

suspend fun FirstActiveAlertLoader(
    repository: AlertRepository,
    currentAlert: MutableState<FlightAlert?>,
) {
    currentAlert.value = repository.getAllActiveAlerts().first().firstOrNull()
}
