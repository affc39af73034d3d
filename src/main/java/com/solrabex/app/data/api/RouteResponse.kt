/*
 * One origin and destination pair. Both label fields are optional and default to null.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RouteResponse(
    val origen: String,
    val destino: String,
    val origen_label: String? = null,
    val destino_label: String? = null
)
