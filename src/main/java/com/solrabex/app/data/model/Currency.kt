package com.solrabex.app.data.model

/**
 * Modelo para una moneda.
 */
data class Currency(
    val code: String,
    val pk: Int
)
