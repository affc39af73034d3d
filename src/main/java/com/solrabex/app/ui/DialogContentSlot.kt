/*
 * Small composable pieces for the alert dialog: a dropdown arrow, an empty-destinations
 * placeholder, two dismiss buttons, and holders whose Content picks one of two renderings by an
 * integer kind. The holders keep their inputs as fields, so a single instance can be passed where
 * a composable slot is expected.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solrabex.app.BooleanStateAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DropdownTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

/** Placeholder shown when the destination list is empty. */
@Composable
internal fun NoDestinationsText(selectedOrigen: MutableState<String?>) {
    // Before an origin is chosen, the text asks the user to pick an origin first. After that, an
    // empty list means the origin has no destinations.
    Text(
        text = if (selectedOrigen.value == null) "Selecciona primero un origen" else "Sin destinos disponibles",
        style = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        ),
    )
}

@Composable
internal fun CreateAlertDialogDismissButton(
    state: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit,
) {
    // With no keys, remember builds the action once per composition. The state and number captured
    // the first time stay in use even if a different state is passed later.
    val onClick = remember { BooleanStateAction(state, 13) }
    TextButton(onClick = onClick, content = content)
}

@Composable
internal fun NotificationsDialogDismissButton(
    state: MutableState<Boolean>,
    content: @Composable RowScope.() -> Unit,
) {
    // The action is kept across recompositions in the same way as the create dialog's button, but
    // with a different number.
    val onClick = remember { BooleanStateAction(state, 16) }
    TextButton(onClick = onClick, content = content)
}

/** A dropdown's trailing arrow (kind 0) or, for any other kind, the empty-destinations text. */
internal class StateContent(private val state: MutableState<*>, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // The casts are unchecked, so the pairing is not verified here. Kind 0 requires a Boolean
        // state, and any other kind requires a nullable String state.
        if (kind == 0) DropdownTrailingIcon(state as MutableState<Boolean>)
        else NoDestinationsText(state as MutableState<String?>)
    }
}

/** A route label: the field's supporting text (kind 0) or a dropdown item. */
internal class RouteLabelContent(private val text: String, private val kind: Int) {
    @Composable
    fun Content() {
        // Only the type size differs between the two kinds.
        Text(text = text, style = if (kind == 0) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyLarge)
    }
}

/** Fixed texts of the route fields. */
internal object CreateAlertDialogSingletons {
    /**
     * Each lambda is created once and shared by every caller.
     */
    val originLabel: @Composable () -> Unit = { Text("Origen") }
    val emptyOriginsText: @Composable () -> Unit = { Text("Sin orígenes disponibles") }
}
