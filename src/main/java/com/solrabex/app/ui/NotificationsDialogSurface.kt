/*
 * Frames the notifications dialog: a full-width surface with the theme's large shape and surface
 * colour that passes every argument on to NotificationsDialogContent under the same name and keeps
 * no state of its own.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps NotificationsDialogContent in a large-shaped surface capped at 90% of the available
 * height. The same MutableState objects are passed through, so updates made inside are seen by the
 * caller.
 */
@Composable
fun NotificationsDialogSurface(
    scope: CoroutineScope,
    repository: AlertRepository,
    context: Context,
    onDismiss: () -> Unit,
    notifications: MutableState<List<NotificationItem>>,
    showClearAllDialog: MutableState<Boolean>
) {
    // fillMaxHeight(0.9f) fixes the height rather than wrapping the content: 1000 px offered gives
    // 900 px even for a short list.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface
    ) {
        // Dismissal is left to the content, which receives onDismiss.
        NotificationsDialogContent(
            scope = scope,
            repository = repository,
            context = context,
            onDismiss = onDismiss,
            notifications = notifications,
            showClearAllDialog = showClearAllDialog
        )
    }
}
