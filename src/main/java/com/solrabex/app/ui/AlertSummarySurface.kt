/*
 * Wraps the alert summary dialog content in a large-shaped surface that takes 90% of the available
 * width and only the height its content needs. All three parameters go unchanged to
 * AlertSummaryDialogContent; this function adds only sizing, shape and color.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert

@Composable
fun AlertSummarySurface(
    alert: FlightAlert,
    onDismiss: () -> Unit,
    apiParameters: ApiParameters,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(0.9f).wrapContentHeight(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        content = { AlertSummaryDialogContent(alert, onDismiss, apiParameters) },
    )
}
