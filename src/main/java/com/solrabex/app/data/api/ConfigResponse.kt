package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

// ============================================
// CONFIG SYNC
// ============================================

@Serializable
data class ConfigResponse(
    val success: Boolean,
    val timestamp: String? = null,
    val countries: List<CountryResponse>,
    val airlines_by_id: Map<String, List<BaggageResponse>>,
    val currencies: List<CurrencyResponse> = emptyList(),
    val routes: List<RouteResponse> = emptyList()
)
