package com.solrabex.app.data.api

/**
 * Parámetros de una búsqueda de vuelos; solo [uuid] es obligatorio.
 */
data class SearchRequest(
    val uuid: String,
    val tipo_vuelo: String? = null,
    val fecha_desde: String? = null,
    val fecha_hasta: String? = null,
    val precio_maximo: Int? = null,
    val moneda: String? = null,
    val pais_id: Int? = null,
    val aerolinea_id: Int? = null,
    val aeropuerto_id: Int? = null,
    val equipaje_requerido: Boolean? = null,
    val alert_id: String? = null,
    val origen: String? = null,
    val destino: String? = null
)
