package com.solrabex.app.data.api

import annotations.ApiModel

/**
 * Labels may be null, while origen and destino are always non-null strings.
 */
@ApiModel
data class RouteResponse(
    val origen: String,
    val destino: String,
    val origen_label: String? = null,
    val destino_label: String? = null
)
