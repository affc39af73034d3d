package com.solrabex.app.data.api

/**
 * Both code and pk are non-null with no defaults, so both must be supplied.
 */
data class CurrencyResponse(
    val code: String,
    val pk: Int
)
