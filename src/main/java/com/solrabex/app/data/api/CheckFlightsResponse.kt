/*
 * Decodes a flight search result where only success is required; when any other field is missing,
 * it falls back to null, zero, false or an empty list.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CheckFlightsResponse(
    val success: Boolean,
    val message: String? = null,
    val total: Int = 0,
    val tiene_ofertas: Boolean = false,
    val salidas: List<FlightResponse> = emptyList(),
    val regresos: List<FlightResponse> = emptyList(),
    val ofertas: List<OfertaResponse> = emptyList(),
    val fecha_consulta: String? = null,
    val error: String? = null
)
