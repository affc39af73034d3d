/*
 * Bundles countries, baggage lists keyed by an Int, currencies and routes with update markers.
 */
package com.solrabex.app.data.model

data class ApiParameters(
    val countries: List<CountryWithData> = emptyList(),
    val baggagesByAirline: Map<Int, List<Baggage>> = emptyMap(),
    val currencies: List<Currency> = emptyList(),
    val routes: List<Route> = emptyList(),
    val lastUpdated: Long = System.currentTimeMillis(),
    val timestamp: String? = null
)
