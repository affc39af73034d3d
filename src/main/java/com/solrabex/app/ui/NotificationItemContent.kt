/*
 * Renders one notification's card by reading the item at index from the shared list state and
 * handing NotificationItemCard three remembered callbacks. The visibleState it receives is the
 * row's AnimatedVisibility flag, owned by NotificationListItem.
 */
package com.solrabex.app.ui

import actions.ContextAction
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

// Content of a single notification inside its AnimatedVisibility.
@Composable
fun AnimatedVisibilityScope.NotificationItemContent(
    index: Int,
    scope: CoroutineScope,
    repository: AlertRepository,
    visibleState: MutableState<Boolean>,
    context: Context,
    notifications: MutableState<List<NotificationItem>>
) {
    // List.get throws IndexOutOfBoundsException when index is outside notifications.value.
    val item = notifications.value[index]
    // index is a key, so a recomposition at another position rebuilds the callback instead of
    // keeping the old index; notifications goes in as the state holder, not as a list.
    val onLaunch = remember(scope, repository, index) {
        LaunchAlertCoroutineAction(scope, repository, index, notifications)
    }
    val onDismiss = remember(visibleState, scope, repository, index) {
        DismissAndLaunchAction(scope, visibleState, repository, index, notifications)
    }
    val onAction = remember(context) { ContextAction(context, 10) }
    NotificationItemCard(item, onLaunch, onDismiss, onAction)
}
