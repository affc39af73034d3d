/*
 * Opens a saved alert's summary in a Compose dialog; a null ApiParameters falls back to a default
 * one, and both dismiss paths run the same callback.
 */
package details

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.ui.AlertSummarySurface

/** The summary of a saved alert, in its own dialog window. */
@Composable
fun AlertDetailDialog(alert: FlightAlert, onDismiss: () -> Unit, apiParameters: ApiParameters?) {
    Dialog(onDismissRequest = onDismiss) {
        AlertSummarySurface(alert, onDismiss, apiParameters ?: ApiParameters())
    }
}
