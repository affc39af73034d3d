/*
 * Holds an airport's key and name; the country id may be null.
 */
package com.solrabex.app.data.model

data class Airport(
    val pk: Int,
    val nombre: String,
    val fkPaisId: Int? = null
)
