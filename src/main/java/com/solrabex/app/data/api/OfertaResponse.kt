/*
 * Holds one decoded offer. Property names serve as the JSON keys, precio stays a String, and the
 * last three fields become null when the JSON omits them.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OfertaResponse(
    val pk: Int,
    val fecha: String,
    val precio: String,
    val origen: String,
    val destino: String,
    val aerolinea: String,
    val whatsapp_number: String? = null,
    val equipaje: String? = null,
    val detalles: String? = null
)
