/*
 * Renders the body of a confirmation dialog that summarizes a flight alert after it has been
 * saved. The caller passes the alert, an optional ApiParameters whose routes supply readable
 * labels for route codes, and an onClick callback that the Continuar button fires. Each detail row
 * appears only when its field is non-null, so a sparse alert gives a shorter summary. Route codes
 * fall back to their raw values when ApiParameters is null or has no matching route.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert

/**
 * Everything shown comes from the parameters. The only interaction is forwarding the button press
 * to onClick, so closing the dialog is left to the caller.
 */
@Composable
fun AlertSummaryDialogContent(
    alert: FlightAlert,
    onClick: () -> Unit,
    apiParameters: ApiParameters?
) {
    // The title counts any id above zero as an existing alert. An id of 0 shows the created title,
    // while an id of 17 shows the updated one.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Título de éxito
        Text(
            text = if (alert.id > 0) "¡Alerta Actualizada!" else "¡Alerta Creada!",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        
        // Separador visual
        HorizontalDivider()
        
        // Información de la alerta
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Resumen de tu alerta:",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            
            // Origen → Destino
            if (alert.origen != null) {
                // The first route whose origen equals the alert's supplies the label. With null
                // apiParameters or no match, the raw origen code is shown instead.
                val origenRoute = apiParameters?.routes?.find { route -> route.origen == alert.origen }
                val origenDisplay = origenRoute?.origenLabel ?: alert.origen
                // The destination label is looked up on its own, by destino alone, so it may come
                // from a different route than the origin label. A null destino skips the lookup.
                val destinoRoute = alert.destino?.let { destino -> apiParameters?.routes?.find { route -> route.destino == destino } }
                // The display falls back to the raw destino and then to "?". An alert with an
                // origin but no destination therefore reads as the origin label followed by "→ ?".
                val destinoDisplay = destinoRoute?.destinoLabel ?: alert.destino ?: "?"
                
                // SpaceBetween pins the label to the left edge and the value to the right. The
                // date and price rows below repeat the same layout.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Ruta:",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = "$origenDisplay → $destinoDisplay",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            
            // Fecha desde
            if (alert.fechaDesde != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Fecha desde:",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The date string is displayed exactly as stored, with no parsing or
                    // formatting.
                    Text(
                        text = alert.fechaDesde,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            
            // Fecha hasta
            if (alert.fechaHasta != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Fecha hasta:",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = alert.fechaHasta,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            
            // Precio máximo
            if (alert.precioMaximo != null) {
                // toInt drops any fractional part instead of rounding, so a maximum of 149.9 is
                // displayed as 149.
                val precioMaximoInt = alert.precioMaximo!!.toInt()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Precio máximo:",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The currency from moneda follows the whole-number amount, giving text such
                    // as "150 EUR".
                    Text(
                        text = "$precioMaximoInt ${alert.moneda}",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        
        // Separador visual
        HorizontalDivider()
        
        // Mensaje informativo
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This message is the same for created and updated alerts. Only the title above
                // reflects the id check.
                Text(
                    text = "Tu alerta ha sido configurada exitosamente. En breve recibirás notificaciones cuando encontremos vuelos que coincidan con tus criterios.",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        
        // Botón de acción
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Continuar")
        }
    }
}
