package com.solrabex.app.data.dao

import com.solrabex.app.data.model.NotificationItem

import kotlinx.coroutines.flow.Flow

/**
 * DAO para NotificationItem.
 */
interface NotificationDao {

    /** Inserta una notificación y retorna su ID. */
    suspend fun insertNotification(notification: NotificationItem): Long

    /** Borra una notificación por su ID. */
    suspend fun deleteNotificationById(id: Long)

    /** Borra una notificación existente. */
    suspend fun deleteNotification(notification: NotificationItem)

    /** Todas las notificaciones. Observable vía Flow. */
    fun getAllNotifications(): Flow<List<NotificationItem>>

    /** Notificaciones no leídas. Observable vía Flow. */
    fun getUnreadNotifications(): Flow<List<NotificationItem>>

    /** Cantidad de notificaciones no leídas. Observable vía Flow. */
    fun getUnreadCount(): Flow<Int>

    /** Marca una notificación específica como leída. */
    suspend fun markAsRead(id: Long)

    /** Marca todas las notificaciones como leídas. */
    suspend fun markAllAsRead()

    /** Elimina todas las notificaciones. */
    suspend fun deleteAllNotifications()

    /** Verifica si ya existe una notificación para este tipo + itemId. */
    suspend fun notificationExists(type: String, itemId: Int): Int

    /** Verifica si ya existe una notificación para este tipo + itemId + alertId. */
    suspend fun notificationExistsForAlert(type: String, itemId: Int, alertId: Long): Int

    /** Busca la notificación existente de un tipo+itemId+alertId. */
    suspend fun getNotificationForAlert(type: String, itemId: Int, alertId: Long): NotificationItem?

    /** Borra las notificaciones asociadas a un alertId. */
    suspend fun deleteByAlertId(alertId: Long)

    /** Actualiza una notificación existente. */
    suspend fun updateNotification(notification: NotificationItem)
}
