/*
 * Pairs a currency code with its pk value.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

/**
 * Uses kotlinx.serialization; both fields are required and have no defaults.
 */
@Serializable
data class CurrencyResponse(
    val code: String,
    val pk: Int
)
