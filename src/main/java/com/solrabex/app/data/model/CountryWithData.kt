package com.solrabex.app.data.model

/**
 * Modelo para datos de un país con sus aerolíneas y aeropuertos.
 */
data class CountryWithData(
    val pk: Int,
    val nombre: String,
    val moneda: String,
    val workTime: String,
    val airlines: List<Airline>,
    val airports: List<Airport>
)
