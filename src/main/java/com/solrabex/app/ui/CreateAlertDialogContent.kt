/*
 * Renders the body of a dialog for creating or editing a flight price alert: origin and
 * destination dropdowns, departure and return date fields, a target price with a currency
 * selector, and a row of action buttons. The form's values and errors live in MutableState objects
 * owned by the caller, so this composable reads them for display and writes them from the
 * dropdowns, date pickers and price field, and the caller sees each edit at once. The fields sit
 * in a scrolling column capped at 600 dp, with fade shadows and a thin thumb that all follow one
 * scroll state. Saving goes through submitAlert, which gets the same state objects and the
 * suspending onConfirm callback. Whether the right-hand button saves or just closes depends on
 * initialAlert, hasChanges and isBusy.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because ExposedDropdownMenuBox is an experimental Material 3 API. The
 * function holds no form state of its own; apart from the scroll position and the two shadow
 * flags, everything it shows comes from parameters. So hasChanges, canCreate and errorMessage are
 * worked out by the caller and only read here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreateAlertDialogContent(
    initialAlert: FlightAlert?,
    errorMessage: String?,
    context: Context,
    originMenuExpanded: MutableState<Boolean>,
    origin: MutableState<String?>,
    apiParameters: ApiParameters,
    originError: MutableState<String?>,
    destination: MutableState<String?>,
    destinationMenuExpanded: MutableState<Boolean>,
    destinationError: MutableState<String?>,
    fromDateText: MutableState<String>,
    fromDateError: MutableState<String?>,
    toDateError: MutableState<String?>,
    toDateText: MutableState<String>,
    thresholdError: MutableState<String?>,
    thresholdInput: MutableState<String>,
    currencyMenuExpanded: MutableState<Boolean>,
    currency: MutableState<String>,
    onDelete: (() -> Unit)?,
    onDismiss: () -> Unit,
    hasChanges: Boolean,
    coroutineScope: CoroutineScope,
    onConfirm: suspend (FlightAlert) -> Boolean,
    canCreate: Boolean,
    showDeleteConfirm: MutableState<Boolean>,
    isBusy: MutableState<Boolean>,
    saveError: MutableState<String?>
) {
    // The outer column holds two parts. The first is the size-capped scroll box. Below it sit the
    // divider and the button row, which stay outside the scroll area so the buttons remain visible
    // however long the form gets.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One scroll state is shared by the verticalScroll modifier, the shadow effect and the
        // scroll indicator. This keeps all three in step.
        val scrollState = rememberScrollState()
        var showTopShadow by remember { mutableStateOf(false) }
        var showBottomShadow by remember { mutableStateOf(false) }

        // Shadows hint that more content is hidden above or below
        LaunchedEffect(scrollState.value, scrollState.maxValue) {
            // At the top (value 0) the top shadow is hidden, and at the end (value equals
            // maxValue) the bottom one is. When the content fits and maxValue is 0, both are
            // false. The effect is keyed on both numbers, so it runs again after every scroll step
            // or content resize.
            showTopShadow = scrollState.value > 0
            showBottomShadow = scrollState.value < scrollState.maxValue
        }

        // The 600 dp cap lets the inner column scroll once the form is taller than that. The
        // shadows and the indicator are declared after the column in this same Box, so they are
        // drawn on top of it.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .heightIn(max = 600.dp)
        ) {
            // spacedBy puts 20 dp between each pair of children, including the optional error
            // banner and the divider.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // A non-null initialAlert is the only thing that tells edit mode from create mode.
                // The same test picks the labels on both buttons at the bottom.
                Text(
                    text = if (initialAlert != null) "Editar Alerta de Vuelo" else "Crear Alerta de Vuelo",
                    style = MaterialTheme.typography.titleLarge
                )
                // The banner appears only when the caller passes a non-null errorMessage. Without
                // one, nothing takes up space here.
                errorMessage?.let { errorText ->
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.small,
                        color = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f)
                    ) {
                        Text(
                            text = errorText,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(12.dp)
                        )
                    }
                }
                HorizontalDivider()
                // The expanded flag belongs to the caller. The menu box reports open and close
                // requests through onExpandedChange, and the code stores them straight back into
                // that flag.
                ExposedDropdownMenuBox(
                    expanded = originMenuExpanded.value,
                    onExpandedChange = {
                        originMenuExpanded.value = it
                    }
                ) {
                    // A RouteDropdownBox is built from the origin state, the parameters, the menu
                    // flag and the error, with the destination state passed last. Its Content is
                    // then called inside the menu-box scope.
                    with(RouteDropdownBox(origin, apiParameters, originMenuExpanded, originError, destination)) { Content() }
                }
                ExposedDropdownMenuBox(
                    expanded = destinationMenuExpanded.value,
                    onExpandedChange = { destinationMenuExpanded.value = it }
                ) {
                    // The destination dropdown receives the same kinds of state as the origin one,
                    // but with the roles swapped: destination comes first and origin last.
                    DestinationDropdownBox(destination, apiParameters, destinationMenuExpanded, destinationError, origin)
                }

                // The picker opener is kept in one lambda so the calendar icon and the full-field
                // tap overlay both open the same picker with the same state.
                val openFromDatePicker: () -> Unit = {
                    showAlertDatePicker(context, fromDateText, fromDateError, toDateError, toDateText)
                }
                // An empty string means no date has been picked yet. This flag switches the icon
                // tint, container, border and label colours. For example, an unfocused empty field
                // gets a white border, while one holding a date gets the primary colour.
                val hasFromDate = fromDateText.value.isNotEmpty()
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val fromDateErrorText = fromDateError.value
                    // The field is read-only and its onValueChange does nothing, so fromDateText
                    // changes only when the picker helper writes to it.
                    OutlinedTextField(
                        value = fromDateText.value,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        readOnly = true,
                        label = { Text("Fecha de ida") },
                        trailingIcon = {
                            IconButton(onClick = openFromDatePicker) {
                                Icon(
                                    imageVector = Icons.Filled.DateRange,
                                    contentDescription = null,
                                    tint = if (hasFromDate) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        },
                        supportingText = fromDateErrorText?.let { error -> { Text(error) } },
                        isError = fromDateErrorText != null,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f),
                            unfocusedContainerColor = if (hasFromDate) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f) else Color.Transparent,
                            focusedBorderColor = MaterialTheme.colorScheme.primary,
                            unfocusedBorderColor = if (hasFromDate) MaterialTheme.colorScheme.primary else Color.White,
                            errorBorderColor = MaterialTheme.colorScheme.error,
                            focusedLabelColor = MaterialTheme.colorScheme.primary,
                            unfocusedLabelColor = if (hasFromDate) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            errorLabelColor = MaterialTheme.colorScheme.error
                        )
                    )
                    // The field is read-only, so a tap anywhere on it opens the picker
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit) {
                                // Because the key is Unit, the gesture detector is not restarted
                                // on recomposition and keeps the lambda from its first
                                // composition. That lambda still works as long as the caller keeps
                                // passing the same state objects.
                                detectTapGestures(onTap = { openFromDatePicker() })
                            }
                    )
                }

                // The one helper serves both date fields. Here the return-date text and error come
                // first, followed by the departure error and text, with an extra trailing argument
                // of 1 that the departure call leaves out.
                val openToDatePicker: () -> Unit = {
                    showAlertDatePicker(context, toDateText, toDateError, fromDateError, fromDateText, 1)
                }
                // This works the same way as hasFromDate: an empty return-date string turns off
                // the primary-colour styling on this field.
                val hasToDate = toDateText.value.isNotEmpty()
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val toDateErrorText = toDateError.value
                    OutlinedTextField(
                        value = toDateText.value,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        readOnly = true,
                        label = { Text("Fecha de vuelta") },
                        trailingIcon = {
                            IconButton(onClick = openToDatePicker) {
                                Icon(
                                    imageVector = Icons.Filled.DateRange,
                                    contentDescription = null,
                                    tint = if (hasToDate) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        },
                        supportingText = toDateErrorText?.let { error -> { Text(error) } },
                        isError = toDateErrorText != null,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f),
                            unfocusedContainerColor = if (hasToDate) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.1f) else Color.Transparent,
                            focusedBorderColor = MaterialTheme.colorScheme.primary,
                            unfocusedBorderColor = if (hasToDate) MaterialTheme.colorScheme.primary else Color.White,
                            errorBorderColor = MaterialTheme.colorScheme.error,
                            focusedLabelColor = MaterialTheme.colorScheme.primary,
                            unfocusedLabelColor = if (hasToDate) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            errorLabelColor = MaterialTheme.colorScheme.error
                        )
                    )
                    // This overlay has the same role as the one on the departure field. It is
                    // declared after the text field so it sits on top and receives the taps first.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = { openToDatePicker() })
                            }
                    )
                }

                // The error is read once per composition, and both supportingText and isError use
                // it.
                val thresholdErrorText = thresholdError.value
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Any edit stores the raw text and clears the error, so an old validation
                    // message disappears as soon as the user types. Nothing is filtered or parsed
                    // here. The Number keyboard is only a hint, and the text reaches submitAlert
                    // unchanged.
                    OutlinedTextField(
                        value = thresholdInput.value,
                        onValueChange = {
                            thresholdInput.value = it
                            thresholdError.value = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Precio objetivo") },
                        trailingIcon = {
                            CurrencySelector(currencyMenuExpanded, currency, apiParameters)
                        },
                        supportingText = {
                            if (thresholdErrorText != null) {
                                Text(thresholdErrorText)
                            }
                        },
                        isError = thresholdErrorText != null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Color.White,
                            unfocusedBorderColor = Color.White,
                            errorBorderColor = MaterialTheme.colorScheme.error,
                            focusedLabelColor = MaterialTheme.colorScheme.primary,
                            unfocusedLabelColor = MaterialTheme.colorScheme.onSurface,
                            errorLabelColor = MaterialTheme.colorScheme.error
                        )
                    )
                }
                // Together with the column's 20 dp spacing, this leaves 28 dp below the price
                // field at the end of the scrolled content.
                Spacer(Modifier.height(8.dp))
            }

            // The top gradient fades from the surface colour to transparent over 8 dp. The bottom
            // one runs the other way, so either edge blends into the dialog background.
            if (showTopShadow) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colorScheme.surface,
                                    MaterialTheme.colorScheme.surface.copy(alpha = 0f)
                                )
                            )
                        )
                )
            }
            if (showBottomShadow) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colorScheme.surface.copy(alpha = 0f),
                                    MaterialTheme.colorScheme.surface
                                )
                            )
                        )
                )
            }
            // Scroll indicator along the right edge
            if (scrollState.maxValue > 0) {
                // maxValue is the scroll range in pixels. Adding the viewport size gives the full
                // content height. For example, a 600 px viewport with maxValue 300 means 900 px of
                // content.
                val maxValue = scrollState.maxValue
                val contentLength = scrollState.viewportSize + maxValue
                // Thumb height is the visible part, viewport / (viewport + maxValue), floored at 0.2
                // of the track. For example, viewport 600 with maxValue 300 gives 600 / 900 = 0.67.
                val thumbFraction = (scrollState.viewportSize.toFloat() / contentLength).coerceIn(0.2f, 1f)
                // This cannot divide by zero, because this branch runs only when maxValue is above
                // 0. For example, value 150 of maxValue 300 gives 0.5.
                val scrollFraction = (scrollState.value.toFloat() / scrollState.maxValue).coerceIn(0f, 1f)
                // The track fills the scroll box's height at the right edge. It is 4 dp wide, with
                // 2 dp of padding at the top and bottom.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(4.dp)
                        .padding(vertical = 2.dp)
                ) {
                    // The offset scales with the track, the viewport less its 2 dp padding at each
                    // end, so at scrollFraction 1 the thumb reaches the track bottom.
                    val trackHeight = with(LocalDensity.current) { scrollState.viewportSize.toDp() } - 4.dp
                    // The thumb is sized as a fraction of the track and pushed down by the unused
                    // track share times scrollFraction. With the numbers above, that is
                    // trackHeight × (0.33 × 0.5), about 0.17 of the track. Its bottom then sits
                    // near 0.84 of the track.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .fillMaxWidth()
                            .fillMaxHeight(thumbFraction)
                            .offset(y = trackHeight * ((1f - thumbFraction) * scrollFraction))
                            .background(
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        // The left button is either delete or back, and the right one either closes or submits.
        // Each has weight 1, so the two split the row evenly whichever pair is shown.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            // Delete is offered only when editing and the caller has supplied onDelete. The button
            // only raises showDeleteConfirm, and the actual onDelete call is not made here.
            if (initialAlert != null && onDelete != null) {
                OutlinedButton(
                    onClick = { showDeleteConfirm.value = true },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                ) {
                    Text("Eliminar alerta")
                }
            } else {
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Volver")
                }
            }

            // When an existing alert is unchanged and no save is running, the right button only
            // closes the dialog. The isBusy check keeps the save button and its spinner in place
            // while a save is in progress, even if hasChanges turns false during that time.
            if (initialAlert != null && !hasChanges && !isBusy.value) {
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Cerrar")
                }
            } else {
                // The button hands every state holder and onConfirm to submitAlert together with
                // the coroutine scope. It is disabled while isBusy is true, so a second tap cannot
                // start another save.
                Button(
                    onClick = {
                        submitAlert(
                            initialAlert,
                            coroutineScope,
                            fromDateError,
                            toDateError,
                            fromDateText,
                            toDateText,
                            thresholdInput,
                            thresholdError,
                            origin,
                            originError,
                            destination,
                            destinationError,
                            isBusy,
                            currency,
                            saveError,
                            onConfirm
                        )
                    },
                    modifier = Modifier.weight(1f),
                    enabled = canCreate && !isBusy.value
                ) {
                    // The spinner appears in front of the label, only while isBusy is true.
                    // Because the button is disabled then, it shows as a progress mark and cannot
                    // be tapped.
                    if (isBusy.value) {
                        CircularProgressIndicator(
                            strokeWidth = 2.dp,
                            color = MaterialTheme.colorScheme.onPrimary,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    Text(if (initialAlert != null) "Guardar cambios" else "Crear alerta")
                }
            }
        }
    }
}
