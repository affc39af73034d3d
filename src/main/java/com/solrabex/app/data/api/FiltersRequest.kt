package com.solrabex.app.data.api

/**
 * Request de filtros de preferencias de vuelos
 */
data class FiltersRequest(
    val fecha_desde: String? = null,
    val fecha_hasta: String? = null,
    val precio_maximo: Int? = null,         // Entero
    val moneda: String? = null,
    val tipo_vuelo: String,
    val equipaje_requerido: Boolean = false,
    val pais_id: Int? = null,
    val aerolinea_id: Int? = null,
    val aeropuerto_id: Int? = null
)
