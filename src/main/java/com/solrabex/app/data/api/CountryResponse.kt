/*
 * Serializable country record; every field is required, so a payload missing its airlines or
 * airports list fails to decode.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CountryResponse(
    val pk: Int,
    val nombre: String,
    val moneda: String,
    val work_time: String,
    val airlines: List<AirlineResponse>,
    val airports: List<AirportResponse>
)
