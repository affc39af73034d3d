/*
 * Supplies fixed card content as a composable with a ColumnScope receiver, so it fits any
 * ColumnScope content slot. A bold title and two body lines sit in a padded column, all colored
 * onPrimaryContainer, which suits a primaryContainer background.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The lambda nests its own Column inside the receiving scope, so the 16 dp padding and 8 dp
 * spacing apply within whatever column hosts it.
 */
val AlertSummaryCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "ℹ️ Información importante",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
        // The five-minute interval is static text only and is not tied to any setting.
        Text(
            text = "Tu alerta será verificada automáticamente cada 5 minutos. Recibirás una notificación cuando se encuentre un vuelo que coincida con tus criterios.",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = "El monitoreo funcionará mientras la app esté abierta o en segundo plano.",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
