/*
 * Invoking it inserts the stored NotificationItem through the repository and returns the Long that
 * insertNotification yields.
 */
package com.solrabex.app.service

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

class InsertNotificationLambda(
    private val repository: AlertRepository,
    private val notification: NotificationItem
) {
    suspend operator fun invoke(): Long {
        return repository.insertNotification(notification)
    }
}
