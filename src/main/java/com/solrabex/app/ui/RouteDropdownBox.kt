/*
 * Draws the origin picker as a read-only outlined text field that anchors an exposed dropdown
 * menu, whose items come from RouteDropdownContent in mode 0. The MutableState holders belong to
 * the caller. This class reads selectedOrigin and originError for the field and passes expanded
 * and the other holders down, so menu changes recompose the field. Content is an extension on
 * ExposedDropdownMenuBoxScope and must be called inside that box.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.solrabex.app.BooleanStateAction
import com.solrabex.app.data.model.ApiParameters

class RouteDropdownBox(
    private val selectedOrigin: MutableState<String?>,
    private val parameters: ApiParameters?,
    private val expanded: MutableState<Boolean>,
    private val originError: MutableState<String?>,
    private val destination: MutableState<String?>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ExposedDropdownMenuBoxScope.Content() {
        // Shows the label of the first route whose origen matches the selected code, and falls
        // back to the code itself. Example: selected "X" with no matching route shows "X". With
        // nothing selected the field is empty.
        val displayValue = selectedOrigin.value?.let { originCode ->
            parameters?.routes?.firstOrNull { it.origen == originCode }?.origenLabel ?: originCode
        }.orEmpty()
        // PrimaryNotEditable suits the read-only field. The true argument keeps the anchor
        // enabled.
        val modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
        // These remember calls have no keys, so each action is built once and keeps the expanded
        // holder it captured on first composition.
        val onCurrentEntryChange = remember { BooleanStateAction(expanded, 7) }
        // A no-op is enough because the field is read-only and its value comes only from
        // displayValue.
        val onValueChange = remember { { _: String -> } }
        val onDismiss = remember { BooleanStateAction(expanded, 8) }
        val originErrorText = originError.value
        // Supporting text appears only while the origin has an error, and it renders the
        // error text.
        val labelContent: @Composable (() -> Unit)? = originErrorText?.let { { RouteLabelContent(it, 0).Content() } }
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            errorBorderColor = MaterialTheme.colorScheme.error,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
            errorLabelColor = MaterialTheme.colorScheme.error
        )
        // The error flag and the supporting text both come from originErrorText, so they appear
        // and clear together.
        val hasError = originErrorText != null
        val anchorModifier = modifier.clickable(onClick = onCurrentEntryChange)
        OutlinedTextField(
            value = displayValue,
            onValueChange = onValueChange,
            modifier = anchorModifier,
            readOnly = true,
            label = CreateAlertDialogSingletons.originLabel,
            trailingIcon = { StateContent(expanded, 0).Content() },
            supportingText = labelContent,
            colors = textFieldColors,
            enabled = true,
            isError = hasError
        )
        // Menu visibility follows expanded.value, and onDismiss runs when the menu is dismissed.
        ExposedDropdownMenu(expanded.value, onDismiss) {
            // The expanded state is passed as menuExpanded, so picking an origin closes the
            // menu.
            with(RouteDropdownContent(parameters, selectedOrigin, originError, destination, expanded, 0)) {
                Content()
            }
        }
    }
}
