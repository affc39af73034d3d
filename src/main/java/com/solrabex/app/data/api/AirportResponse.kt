/*
 * Serializable airport record with an id and a name, nested in the airline and country records.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class AirportResponse(
    val pk: Int,
    val nombre: String
)
