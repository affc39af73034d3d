/*
 * Invoking it calls ApiClient.searchFlights with the stored uuid and no alert, and returns the
 * nullable response.
 */
package com.solrabex.app.service

import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.api.CheckFlightsResponse

class FlightSearchLambda(
    private val apiClient: ApiClient,
    private val uuid: String
) {
    suspend operator fun invoke(): CheckFlightsResponse? {
        return apiClient.searchFlights(uuid, null)
    }
}
