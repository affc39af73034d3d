/*
 * Behaves exactly like InsertNotificationLambda: invoking it inserts the stored NotificationItem
 * and returns insertNotification's Long result.
 */
package com.solrabex.app.service

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

class SaveNotificationLambda(
    private val repository: AlertRepository,
    private val notification: NotificationItem
) {
    suspend operator fun invoke(): Long {
        return repository.insertNotification(notification)
    }
}
