/*
 * Like FlightSearchLambda, but it passes the stored alert along with the uuid to
 * ApiClient.searchFlights and returns its nullable response.
 */
package com.solrabex.app.service

import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.api.CheckFlightsResponse
import com.solrabex.app.data.model.FlightAlert

class FlightSearchWithAlertLambda(
    private val apiClient: ApiClient,
    private val uuid: String,
    private val alert: FlightAlert
) {
    suspend operator fun invoke(): CheckFlightsResponse? {
        return apiClient.searchFlights(uuid, alert)
    }
}
