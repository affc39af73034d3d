package com.solrabex.app.data.api

/**
 * Response de filtros
 */
data class FiltersResponse(
    val success: Boolean,
    val message: String? = null,
    val filtro_id: Int? = null,
    val error: String? = null
)
