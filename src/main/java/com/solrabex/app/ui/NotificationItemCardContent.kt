/*
 * Renders one notification as a card body: a header row with a subtitle and action icons, a title
 * line, the flight fields, optional baggage and details text, and a contact button. The item's
 * read state drives styling and visibility: unread items get a bold title and a mark-read icon,
 * and that icon is no longer shown once isRead is true. Every action is only passed on through the
 * callbacks, so the caller decides what deleting, marking read or contacting actually does.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.solrabex.app.data.model.NotificationItem

/**
 * Declared on ColumnScope, but it lays out its own inner Column with 16dp padding and 8dp gaps, so
 * it stacks as one block inside whichever column calls it.
 */
@Composable
fun ColumnScope.NotificationItemCardContent(
    item: NotificationItem,
    onContact: (NotificationItem) -> Unit,
    onMarkRead: () -> Unit,
    subtitle: String?,
    onDelete: () -> Unit,
    isOffer: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // subtitle must be non-null when this runs, because the not-null assertion throws a
            // NullPointerException otherwise.
            Text(
                text = subtitle!!,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The mark-read icon is offered only for unread items, while the delete icon is
                // always shown.
                if (!item.isRead) {
                    IconButton(
                        onClick = onMarkRead,
                        modifier = Modifier.size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.MarkEmailRead,
                            contentDescription = "Marcar como leído",
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
                IconButton(
                    onClick = onDelete,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Eliminar notificación",
                        tint = MaterialTheme.colorScheme.error,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The heading follows the isOffer argument rather than item.type; an unread offer is
            // bold in the secondary color, and a read one falls back to onSurface with default
            // weight.
            if (isOffer) {
                Text(
                    text = "🎯 OFERTA",
                    color = if (item.isRead) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = if (item.isRead) null else FontWeight.Bold
                )
            } else {
                Text(
                    text = "✈️ Vuelo encontrado",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = if (item.isRead) null else FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }}
        // A null origin or destination is shown as N/A rather than leaving the row out.
        if (item.type == "offer") {
            Text(text = "Origen: " + (item.origen
                ?: "N/A"), style = MaterialTheme.typography.bodyMedium)
            Text(text = "Destino: " + (item.destino ?: "N/A"), style = MaterialTheme.typography.bodyMedium)
        } else {
            Text(text = "Origen: " + (item.origen
                ?: "N/A"), style = MaterialTheme.typography.bodyMedium)
            Text(text = "Destino: " + (item.destino ?: "N/A"), style = MaterialTheme.typography.bodyMedium)
        }
        Text(text = "Aerolínea: " + item.aerolinea, style = MaterialTheme.typography.bodyMedium)
        Text(text = "Fecha: " + item.fecha, style = MaterialTheme.typography.bodyMedium)
        // Price gets the larger, bold, primary-colored style so it stands out from the other
        // fields.
        Text(
            text = "Precio: " + item.precio,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
        // The baggage and details rows appear only when those fields are non-null.
        item.equipaje?.let {
            Text(
                text = "Equipaje: $it",
                style = MaterialTheme.typography.bodyMedium
            )
        }
        item.detalles?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            )
        }
        // The contact button is shown only for a non-null, non-empty WhatsApp number.
        item.whatsappNumber?.let { whatsapp ->
            if (whatsapp.isNotEmpty()) {
                // Contacting also marks the item read: onContact runs first, then onMarkRead, so
                // an unread item loses its bold title and mark-read icon once the caller updates
                // isRead.
                Button(
                    onClick = {
                        onContact(item)
                        onMarkRead()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("📱 Contactar por WhatsApp")
                }
            }
        }
    }
}
