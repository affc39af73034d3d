/*
 * Holds an airline with an optional country id and its airports, empty by default.
 */
package com.solrabex.app.data.model

data class Airline(
    val pk: Int,
    val nombre: String,
    val fkPaisId: Int? = null,
    val airports: List<Airport> = emptyList()
)
