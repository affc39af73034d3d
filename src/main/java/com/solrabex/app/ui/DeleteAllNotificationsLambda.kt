/*
 * Suspends while the repository deletes every stored notification, so callers need a coroutine.
 */
package com.solrabex.app.ui

import com.solrabex.app.data.repository.AlertRepository

    suspend fun deleteAllNotifications(alertRepository: AlertRepository) {
        alertRepository.deleteAllNotifications()
    }
