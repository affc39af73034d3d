/*
 * Renders the notification list dialog and the card for each notification. While it is in the
 * composition, NotificationsDialog subscribes to the repository's notification flow and keeps the
 * latest list in local state. It hands that state, the shared clear-all flag and the caller's
 * coroutine scope to NotificationsDialogSurface. Setting the flag shows a confirmation dialog
 * whose confirm action launches deletion of every notification in that scope. NotificationItemCard
 * picks colors, elevation and border from the notification's type and read state, then delegates
 * its contents to NotificationItemCardContent.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun NotificationItemCard(
    notification: NotificationItem,
    onMarkAsRead: () -> Unit,
    onDelete: () -> Unit,
    onMeInteresa: (NotificationItem) -> Unit,
) {
    // A new formatter is built on every recomposition using the device locale; SimpleDateFormat is
    // not thread-safe, so keeping it local avoids sharing one instance.
    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    // createdAt is read as milliseconds since the epoch, as Date expects, and formatted in the
    // device time zone.
    val subtitle = sdf.format(Date(notification.createdAt))
    // Only the exact string offer counts as an offer; any other type, including a different letter
    // case, gets the plain styling.
    val isOffer = notification.type == "offer"
    // An unread offer gets secondaryContainer at 0.8 alpha, against 0.5 once read. An unread plain
    // notification gets a faint primaryContainer tint, against plain surface once read.
    val cardColors =
        if (isOffer) {
            CardDefaults.cardColors(
                containerColor =
                    if (notification.isRead) MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f)
                    else MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f),
            )
        } else {
            CardDefaults.cardColors(
                containerColor =
                    if (notification.isRead) MaterialTheme.colorScheme.surface
                    else MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f),
            )
        }
    // Offers sit higher, with 4 dp elevation against 2 dp, and only unread offers get a 2 dp
    // secondary-colored border.
    Card(
        modifier =
            Modifier.fillMaxWidth()
                .padding(
                    horizontal = 4.dp,
                    vertical = 0.dp,
                ),
        colors = cardColors,
        elevation =
            if (isOffer) CardDefaults.cardElevation(defaultElevation = 4.dp)
            else CardDefaults.cardElevation(defaultElevation = 2.dp),
        border =
            if (isOffer && !notification.isRead) BorderStroke(2.dp, MaterialTheme.colorScheme.secondary)
            else null,
    ) {
        NotificationItemCardContent(
            item = notification, onContact = onMeInteresa, onMarkRead = onMarkAsRead,
            subtitle = subtitle, onDelete = onDelete, isOffer = isOffer
        )
    }
}

@Composable
fun NotificationsDialog(
    onDismiss: () -> Unit,
    repository: AlertRepository?,
    scope: CoroutineScope,
) {
    val context = LocalContext.current
    val notifications = remember { mutableStateOf<List<NotificationItem>>(emptyList()) }
    val showClearAllDialog = remember { mutableStateOf(false) }

    // Cargar notificaciones
    LaunchedEffect(Unit) {
        // With a null repository nothing is collected and the list stays empty. Otherwise
        // collectLatest runs until the effect leaves composition and replaces the list on each
        // emission.
        repository?.getAllNotifications()?.collectLatest { notifications.value = it }
    }

    Dialog(onDismissRequest = onDismiss) {
        // With a null repository the Dialog opens with no content, though it still closes on a
        // dismiss request.
        repository?.let { NotificationsDialogSurface(scope, it, context, onDismiss, notifications, showClearAllDialog) }
    }

    // Confirmación para eliminar todas las notificaciones
    if (showClearAllDialog.value) {
        // This dialog is driven by the flag the surface shares. Both confirm and cancel clear the
        // flag before anything else.
        AlertDialog(
            onDismissRequest = { showClearAllDialog.value = false },
            title = { Text("Eliminar todas las notificaciones") },
            text = { Text("¿Estás seguro de eliminar todas las notificaciones? Esta acción no se puede deshacer.") },
            confirmButton = {
                TextButton(onClick = {
                    showClearAllDialog.value = false
                    scope.launch {
                        // Deletion is tied to the caller's scope, not to this composable. The open
                        // list updates through the flow collector above rather than directly.
                        repository?.deleteAllNotifications()
                    }
                }) {
                    Text("Eliminar todas")
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearAllDialog.value = false }) {
                    Text("Cancelar")
                }
            },
        )
    }
}
