/*
 * Holds an origin and destination pair with optional display labels.
 */
package com.solrabex.app.data.model

data class Route(
    val origen: String,
    val destino: String,
    val origenLabel: String? = null,
    val destinoLabel: String? = null
)
