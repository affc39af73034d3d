/*
 * Lays out the notifications dialog body as a full-size column: a title row, a divider, the list
 * or an empty-state message, another divider and a full-width close button. Everything is read
 * from the shared notifications state, so a change to its value recomposes the header buttons and
 * switches between the empty message and the LazyColumn. The two header buttons appear only while
 * at least one notification exists, and the close button forwards onDismiss.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DialogStateAction
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrabex.app.BooleanStateAction
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

/**
 * showClearAllDialog is only handed to the remembered click action; this composable never reads
 * its value.
 */
@Composable
fun NotificationsDialogContent(
    scope: CoroutineScope,
    repository: AlertRepository,
    context: Context,
    onDismiss: () -> Unit,
    notifications: MutableState<List<NotificationItem>>,
    showClearAllDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Notificaciones",
                style = MaterialTheme.typography.titleLarge
            )
            // An empty list hides both bulk-delete buttons, leaving the title alone at the left of
            // the SpaceBetween row.
            if (notifications.value.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = remember(scope, repository) {
                            // Remembered on scope and repository, so recomposition reuses the same
                            // click callback until either of them changes.
                            DialogStateAction(6, scope, repository)
                        }
                    ) {
                        // These buttons show only an icon, so the contentDescription is what
                        // accessibility services announce.
                        Icon(
                            Icons.Default.DeleteSweep,
                            contentDescription = "Eliminar leídas",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    // Remembered without keys, so it keeps the first showClearAllDialog state it was
                    // given.
                    IconButton(
                        onClick = remember { BooleanStateAction(showClearAllDialog, 15) }
                    ) {
                        // The error tint sets this button apart from the primary-tinted one beside
                        // it.
                        Icon(
                            Icons.Default.DeleteForever,
                            contentDescription = "Eliminar todas",
                            tint = MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

        // Notifications list or empty state
        if (notifications.value.isEmpty()) {
            // Both branches take weight(1f) of the column, so the close button stays at the bottom
            // whether or not the list is empty.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                // onSurface at 60% alpha makes the empty-state text look muted.
                Text(
                    text = "No hay notificaciones",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        } else {
            // Rows are spaced 8 dp apart, and weight(1f) limits the list to the space left after
            // the header, dividers and button, so it scrolls within that space.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(scope, repository, context) {
                    // Inside remember's lambda, this is the Column's ColumnScope. notifications is
                    // not a key, because the same state holder is passed each time, so the
                    // remembered content is rebuilt only when scope, repository or context
                    // changes.
                    NotificationsListContent(context, this, notifications, repository, scope)
                }
            )
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

        // Close button
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Closing goes only through onDismiss; this composable clears and saves nothing
            // itself.
            Text("CERRAR")
        }
    }
}
