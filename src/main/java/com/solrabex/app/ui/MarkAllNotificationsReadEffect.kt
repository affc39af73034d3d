/*
 * Suspends until the repository's mark-all-as-read call returns; it keeps no state.
 */
package com.solrabex.app.ui

import com.solrabex.app.data.repository.AlertRepository

suspend fun MarkAllNotificationsReadEffect(repository: AlertRepository) {
    repository.markAllNotificationsAsRead()
}
