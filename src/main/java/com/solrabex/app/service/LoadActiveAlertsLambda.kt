/*
 * Invoking it suspends until getAllActiveAlerts emits, returns that first list, and then stops
 * collecting the flow.
 */
package com.solrabex.app.service

import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.flow.first

class LoadActiveAlertsLambda(
    private val repository: AlertRepository
) {
    suspend operator fun invoke(): List<FlightAlert> {
        return repository.getAllActiveAlerts().first()
    }
}
