/*
 * Marks a single notification read by looking up the id at a list position and handing that id to
 * the repository.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.MutableState

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

suspend fun MarkNotificationReadEffect(
    repository: AlertRepository,
    index: Int,
    notifications: MutableState<List<NotificationItem>>) {
    // The index must be within the current list's bounds, or this lookup throws.
    val notificationId = notifications.value[index].id
    repository.markNotificationAsRead(notificationId)
}
