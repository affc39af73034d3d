/*
 * Keeps every field of the alert form as remembered state and wires it together:
 * AlertFormInitEffect and CurrencyDefaultEffect get the states they work on, hasChanges compares
 * the fields with the saved alert, and CreateAlertDialogSurface draws the form over those same
 * state objects. Saving runs onSave on this composition's scope, while the save message and the
 * delete confirmation are drawn here, outside the form surface.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.ui.AlertFormInitEffect
import com.solrabex.app.ui.CreateAlertDialogSurface
import com.solrabex.app.ui.CurrencyDefaultEffect
import com.solrabex.app.ui.WarningMessageRow

/**
 * The create / edit dialog of the flight alert. It owns the form state, fills it from
 * [currentAlert] (or the new-alert defaults) once, and shows [errorMessage], the currency warning,
 * above the form. A failed save is shown below it; delete asks for confirmation first.
 */
@Composable
fun FlightAlertDialog(
    onDismiss: () -> Unit,
    onSave: suspend (FlightAlert) -> Boolean,
    onDelete: () -> Unit,
    apiParameters: ApiParameters?,
    currentAlert: FlightAlert?,
    errorMessage: String?
) {
    val context = LocalContext.current
    // This scope is cancelled when the dialog leaves composition, so a save still in flight is
    // cancelled on dismiss.
    val scope = rememberCoroutineScope()
    // Handed to AlertFormInitEffect as its once-only guard; being remembered, it survives
    // recomposition but starts false again each time the dialog is opened anew.
    val initialized = remember { mutableStateOf(false) }
    val fromDateText = remember { mutableStateOf("") }
    val toDateText = remember { mutableStateOf("") }
    val fromDateError = remember { mutableStateOf<String?>(null) }
    val toDateError = remember { mutableStateOf<String?>(null) }
    // flightType and baggageRequired go only to AlertFormInitEffect; the form surface never
    // receives them.
    val flightType = remember { mutableStateOf("salida") }
    val baggageRequired = remember { mutableStateOf(false) }
    val thresholdInput = remember { mutableStateOf("") }
    val thresholdError = remember { mutableStateOf<String?>(null) }
    // A new form starts in RUB before any effect runs.
    val currency = remember { mutableStateOf("RUB") }
    val origin = remember { mutableStateOf<String?>(null) }
    val originError = remember { mutableStateOf<String?>(null) }
    val destination = remember { mutableStateOf<String?>(null) }
    val destinationError = remember { mutableStateOf<String?>(null) }
    val originMenuExpanded = remember { mutableStateOf(false) }
    val destinationMenuExpanded = remember { mutableStateOf(false) }
    val currencyMenuExpanded = remember { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val isBusy = remember { mutableStateOf(false) }
    val saveError = remember { mutableStateOf<String?>(null) }

    AlertFormInitEffect(
        currentAlert, initialized, fromDateText, toDateText, flightType, baggageRequired,
        thresholdInput, currency, origin, destination
    )
    CurrencyDefaultEffect(apiParameters, errorMessage, thresholdInput, currency)

    // A new alert always counts as changed. Nulls in the saved alert compare as empty text, and
    // the price compares as text: a saved 60000 matches "60000" but not "060000".
    val hasChanges = currentAlert == null ||
        fromDateText.value != currentAlert.fechaDesde.orEmpty() ||
        toDateText.value != currentAlert.fechaHasta.orEmpty() ||
        thresholdInput.value != currentAlert.precioMaximo?.toString().orEmpty() ||
        currency.value != currentAlert.moneda ||
        origin.value != currentAlert.origen ||
        destination.value != currentAlert.destino

    // Without the platform width the dialog can span the screen, leaving the 16 dp column padding
    // as its only margin.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The surface object is rebuilt on every recomposition and called at once; canCreate
            // is false while apiParameters is null.
            CreateAlertDialogSurface(
                currentAlert, errorMessage, context, originMenuExpanded, origin,
                apiParameters ?: ApiParameters(), originError, destination, destinationMenuExpanded,
                destinationError, fromDateText, fromDateError, toDateError, toDateText, thresholdError,
                thresholdInput, currencyMenuExpanded, currency, onDelete, onDismiss, hasChanges, scope,
                onSave, apiParameters != null, showDeleteConfirm, isBusy, saveError
            )()
            saveError.value?.let { message ->
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.errorContainer,
                    shape = MaterialTheme.shapes.small
                ) { WarningMessageRow(message) }
            }
        }
    }

    // The confirmation is a separate window; Eliminar clears the flag before onDelete, so the
    // confirmation closes whatever onDelete does.
    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            title = { Text("Eliminar alerta") },
            text = { Text("¿Seguro que quieres eliminar esta alerta?") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm.value = false
                    onDelete()
                }) { Text("Eliminar") }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm.value = false }) { Text("Cancelar") } }
        )
    }
}
