/*
 * Invoking it hands the stored NotificationItem to the repository's updateNotification and returns
 * nothing.
 */
package com.solrabex.app.service

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

class UpdateNotificationLambda(
    private val repository: AlertRepository,
    private val updatedNotification: NotificationItem
) {
    suspend operator fun invoke() {
        repository.updateNotification(updatedNotification)
    }
}
