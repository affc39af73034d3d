package com.solrabex.app.data.model

// ── Notificaciones ────────────────────────────────────────────────────────────
data class NotificationItem(
    val id: Long  = 0,
    val type: String,
    val itemId: Int,
    val fecha: String,
    val precio: String,
    val origen: String?         = null,
    val destino: String?        = null,
    val aerolinea: String,
    val aeropuerto: String?     = null,
    val tipoVuelo: String?      = null,
    val equipaje: String?       = null,
    val detalles: String?       = null,
    val whatsappNumber: String? = null,
    val createdAt: Long         = System.currentTimeMillis(),
    val isRead: Boolean         = false,
    val alertId: Long?          = null,
)
