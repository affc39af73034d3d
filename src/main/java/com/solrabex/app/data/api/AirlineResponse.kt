/*
 * Serializable airline record; if the payload omits airports, it decodes as an empty list.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class AirlineResponse(
    val pk: Int,
    val nombre: String,
    val airports: List<AirportResponse> = emptyList()
)
