/*
 * Shows a fixed notice that the calendar viewer refreshes every five minutes while the app is
 * open, with a checkbox bound to dontShowAgain below it; the composable only writes that flag, and
 * reading it is left to the caller that owns the state.
 */
package com.solrabex.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contenido del diálogo informativo sobre la actualización automática
 */
@Composable
fun AutoRefreshInfoDialogContent(dontShowAgain: androidx.compose.runtime.MutableState<Boolean>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            "El visor del calendario se actualiza automáticamente cada 5 minutos cuando la app está abierta.",
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads and writes dontShowAgain directly, so each tap recomposes with the new value
            // and the caller sees it without any callback.
            Checkbox(
                checked = dontShowAgain.value,
                onCheckedChange = { dontShowAgain.value = it }
            )
            Text("No volver a mostrar", modifier = Modifier.padding(start = 8.dp))
        }
    }
}
