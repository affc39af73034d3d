/*
 * Suspends for as long as the repository's notification flow is collected, copying each emitted
 * list into the shared Compose state so its readers recompose.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.MutableState

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

suspend fun CollectNotificationsEffect(
    repository: AlertRepository,
    notifications: MutableState<List<NotificationItem>>
) {
    repository.getAllNotifications().collect { notifications.value = it }
}
