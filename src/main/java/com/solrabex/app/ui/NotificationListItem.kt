/*
 * Draws one list row and owns its visibility flag, which it passes down to NotificationItemContent
 * as visibleState. Once that flag turns false, AnimatedVisibility plays a 300 ms fade together
 * with an upward slide before removing the content. The animation runs through the outer
 * ColumnScope's AnimatedVisibility overload rather than the lazy item's own scope.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

// One row of the notifications list, animated out when dismissed.
@Composable
fun LazyItemScope.NotificationListItem(
    index: Int,
    columnScope: ColumnScope,
    notifications: MutableState<List<NotificationItem>>,
    scope: CoroutineScope,
    repository: AlertRepository,
    context: Context
) {
    val itemId = notifications.value[index].id
    // Per-item visibility keyed on the notification ID, not the list index.
    val visible = remember(itemId) { mutableStateOf(true) }

    // The slide ends half the row height upwards: a 120 px row ends at -60 px while fading over
    // the same 300 ms.
    columnScope.AnimatedVisibility(
        visible = visible.value,
        exit = fadeOut(tween(300)) + slideOutVertically(tween(300)) { -it / 2 }
    ) {
        NotificationItemContent(index, scope, repository, visible, context, notifications)
    }
}
