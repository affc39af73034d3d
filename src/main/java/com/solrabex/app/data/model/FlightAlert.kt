package com.solrabex.app.data.model

// ── Alerta de Vuelos ─────────────────────────────────────────────────────────
data class FlightAlert(
    val id: Long = 0,
    val fechaDesde: String? = null,
    val fechaHasta: String? = null,
    val precioMaximo: Int?  = null,
    val moneda: String      = "RUB",
    val tipoVuelo: String   = "ambos",
    val equipajeRequerido: Boolean = false,
    val paisId: Int?        = null,
    val aerolineaId: Int?   = null,
    val aeropuertoId: Int?  = null,
    val origen: String?     = null,
    val destino: String?    = null,
    val isActive: Boolean      = true,
    val createdAt: Long        = System.currentTimeMillis(),
    val serverFilterId: Int?   = null,
)
