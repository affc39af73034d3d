/*
 * Wraps the alert form in a full-width Material surface that grows with its content up to 800dp
 * tall, taking its shape and color from the theme. The constructor captures the form's
 * MutableState holders, messages and callbacks, and invoke hands every one of them unchanged to
 * CreateAlertDialogContent. Because the same state objects are passed on, any edit the content
 * makes is visible to whoever created them. This class keeps no state of its own, so the caller
 * must create and remember those holders across recompositions.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState fields are shared two-way with the content. Plain values such as errorMessage,
 * hasChanges and canCreate are fixed when the instance is built, so a new instance is needed to
 * show changed values.
 */
class CreateAlertDialogSurface(
    private val initialAlert: FlightAlert?,
    private val errorMessage: String?,
    private val context: Context,
    private val originMenuExpanded: MutableState<Boolean>,
    private val origin: MutableState<String?>,
    private val apiParameters: ApiParameters,
    private val originError: MutableState<String?>,
    private val destination: MutableState<String?>,
    private val destinationMenuExpanded: MutableState<Boolean>,
    private val destinationError: MutableState<String?>,
    private val fromDateText: MutableState<String>,
    private val fromDateError: MutableState<String?>,
    private val toDateError: MutableState<String?>,
    private val toDateText: MutableState<String>,
    private val thresholdError: MutableState<String?>,
    private val thresholdInput: MutableState<String>,
    private val currencyMenuExpanded: MutableState<Boolean>,
    private val currency: MutableState<String>,
    private val onDelete: (() -> Unit)?,
    private val onDismiss: () -> Unit,
    private val hasChanges: Boolean,
    private val coroutineScope: CoroutineScope,
    private val onConfirm: suspend (FlightAlert) -> Boolean,
    private val canCreate: Boolean,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val isBusy: MutableState<Boolean>,
    private val saveError: MutableState<String?>,
) {

    /**
     * As an operator, the instance is called like a composable function, so it must be called from
     * a composable context. The modifier order lets the surface fill the width and wrap its
     * content's height, with heightIn then limiting that height to 800dp.
     */
    @Composable
    operator fun invoke() { Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = 800.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface
    ) {
        // Each state and callback is forwarded under its matching parameter name.
        CreateAlertDialogContent(
            initialAlert = initialAlert,
            errorMessage = errorMessage,
            context = context,
            originMenuExpanded = originMenuExpanded,
            origin = origin,
            apiParameters = apiParameters,
            originError = originError,
            destination = destination,
            destinationMenuExpanded = destinationMenuExpanded,
            destinationError = destinationError,
            fromDateText = fromDateText,
            fromDateError = fromDateError,
            toDateError = toDateError,
            toDateText = toDateText,
            thresholdError = thresholdError,
            thresholdInput = thresholdInput,
            currencyMenuExpanded = currencyMenuExpanded,
            currency = currency,
            onDelete = onDelete,
            onDismiss = onDismiss,
            hasChanges = hasChanges,
            coroutineScope = coroutineScope,
            onConfirm = onConfirm,
            canCreate = canCreate,
            showDeleteConfirm = showDeleteConfirm,
            isBusy = isBusy,
            saveError = saveError
        )
    } }

}
