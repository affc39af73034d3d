package com.solrabex.app.data.api

// Modelo de datos para la respuesta del API
data class FlightResponse(
    val fecha: String,
    val precio: String,
    val aerolinea: String,
    val pk: Int,
    val origen_iata: String? = null,
    // Etiquetas de origen y destino
    val origen_label: String? = null,
    val destino_label: String? = null,
    val whatsapp_number: String? = null,
    // Equipajes disponibles
    val equipajes_disponibles: List<BaggageResponse>? = null,
    // Equipajes para la fecha específica del vuelo
    val equipajes_fecha_especifica: List<BaggageResponse>? = null
)
