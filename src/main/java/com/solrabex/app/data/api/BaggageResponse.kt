/*
 * Serializable baggage option with a name, an integer USD price and a flag marking the default.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BaggageResponse(
    val pk: Int,
    val nombre: String,
    val precio_usd: Int,
    val defecto: Boolean
)
