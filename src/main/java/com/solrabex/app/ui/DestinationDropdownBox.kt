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
    destinoState: MutableState<String?>,
    apiParameters: ApiParameters?,
    expandedState: MutableState<Boolean>,
    labelState: MutableState<String?>,
    currencyState: MutableState<String?>
) {
    // The selected route code is stored in destinoState; the text shown is derived from it on
    // every recomposition.
    val selectedRoute = destinoState.value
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
    // A non-null labelState is an error message: it is shown as supporting text and puts the field
    // in the error state.
    val hasLabel = labelState.value != null
    val labelText = labelState.value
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
    // destinoState.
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
                    destinoState.value = route.destino
                    labelState.value = null
                    expandedState.value = false
                }
            )
        }
    }
}
