/*
 * Supplies lazy-list content as a function object: each call registers one row per notification in
 * the shared state, and NotificationListItem draws each row with the captured context, column
 * scope, repository and coroutine scope.
 */
package com.solrabex.app.ui

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

import kotlinx.coroutines.CoroutineScope

class NotificationsListContent(
    private val context: Context,
    private val columnScope: ColumnScope,
    private val notificationsState: MutableState<List<NotificationItem>>,
    private val repository: AlertRepository,
    private val coroutineScope: CoroutineScope
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by notification id, so ids must be unique because LazyList rejects
        // duplicate keys; the count is read from the state on each call.
        scope.items(
            count = notificationsState.value.size,
            key = { index -> notificationsState.value[index].id }
        ) { index ->
            NotificationListItem(index, columnScope, notificationsState, coroutineScope, repository, context)
        }
    }
}
