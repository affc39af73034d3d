/*
 * Holds a country's key, name, moneda and workTime, all of them required.
 */
package com.solrabex.app.data.model

data class Country(
    val pk: Int,
    val nombre: String,
    val moneda: String,
    val workTime: String
)
