package com.solrabex.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.solrabex.app.data.model.ApiParameters

/**
 * Campo de destino de solo lectura que abre el menu de rutas disponibles.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DestinationDropdownBox(
    destination: MutableState<String?>,
    apiParameters: ApiParameters?,
    expandedState: MutableState<Boolean>,
    destinationError: MutableState<String?>,
    origin: MutableState<String?>
) {
    // The selected route code is stored in destination; the text shown is derived from it on
    // every recomposition.
    val selectedRoute = destination.value
    // Se muestra la etiqueta de la ruta si existe; si no, el codigo de destino.
    val selectedLabel = if (selectedRoute != null) {
        // A matching route with a null destinoLabel shows its code. No match, null parameters or
        // null routes also fall back to the code.
        apiParameters?.routes?.find { it.destino == selectedRoute }?.let { it.destinoLabel ?: selectedRoute }
            ?: selectedRoute
    } else {
        ""
    }
    // The field cannot be typed into, so the menu anchor and the click handler both exist to open
    // the menu by setting expandedState to true.
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
        .clickable { expandedState.value = true }
    // A non-null destinationError is an error message: it is shown as supporting text and puts the
    // field in the error state.
    val hasLabel = destinationError.value != null
    val labelText = destinationError.value
    val labelContent: (@Composable () -> Unit)? = if (labelText != null) {
        { Text(labelText) }
    } else {
        null
    }
    val fieldColors = OutlinedTextFieldDefaults.colors(
        unfocusedBorderColor = Color.White,
        focusedBorderColor = Color.White,
        unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
        focusedLabelColor = MaterialTheme.colorScheme.primary,
        errorBorderColor = MaterialTheme.colorScheme.error,
        errorLabelColor = MaterialTheme.colorScheme.error
    )
    // onValueChange does nothing because the field is read-only; the text changes only through
    // destination.
    OutlinedTextField(
        value = selectedLabel,
        onValueChange = {},
        modifier = textFieldModifier,
        readOnly = true,
        label = { Text("Destino") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
        supportingText = labelContent,
        isError = hasLabel,
        colors = fieldColors
    )
    ExposedDropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = { expandedState.value = false }
    ) {
        // If the parameters or the routes are null, the menu opens with no items. Choosing a route
        // also clears the error message.
        apiParameters?.routes?.forEach { route ->
            DropdownMenuItem(
                text = { Text(route.destinoLabel ?: route.destino) },
                onClick = {
                    destination.value = route.destino
                    destinationError.value = null
                    expandedState.value = false
                }
            )
        }
    }
}
