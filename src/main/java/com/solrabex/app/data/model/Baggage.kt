/*
 * Holds a baggage option with its whole-number precioUsd and a defecto flag.
 */
package com.solrabex.app.data.model

data class Baggage(
    val pk: Int,
    val nombre: String,
    val precioUsd: Int,
    val defecto: Boolean
)
