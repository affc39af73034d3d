package com.solrabex.app.ui

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.delay

// Deletes the notification at the given index after a 300 ms delay.
suspend fun DelayedNotificationDelete(
    repository: AlertRepository,
    index: Int,
    notifications: MutableState<List<NotificationItem>>
) {
    // Same 300 ms as the row's exit tween in NotificationListItem. The row is taken before the
    // wait, so a list that changes meanwhile does not change which notification is deleted.
    val item = notifications.value[index]
    delay(300L)
    repository.deleteNotification(item)
}
