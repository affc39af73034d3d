package com.solrabex.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the full dialog state and hands it unchanged to CreateAlertDialogContent inside a sized
 * surface. The MutableState holders are the caller's own objects, so edits made in the dialog are
 * visible to the caller without any callback.
 */
class CreateAlertDialogContent2(
    private val alert: FlightAlert?,
    private val title: String,
    private val context: Context,
    private val nameState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val apiParameters: ApiParameters,
    private val timeState: MutableState<String>,
    private val locationState: MutableState<String>,
    private val severityState: MutableState<String>,
    private val messageState: MutableState<String>,
    private val detailsState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val endTimeState: MutableState<String>,
    private val recurrenceState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val priorityState: MutableState<String>,
    private val regionState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val confirmFactory: () -> Unit,
    private val dismissFactory: () -> Unit,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val bodyContent: (Composer, Int) -> Unit,
    private val editing: Boolean,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
) {

    /**
     * wrapContentHeight lets a short form take only its own height, while the 800.dp cap keeps a
     * long form from growing past that height.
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
        // Each state and callback is forwarded under its matching parameter name; alert is passed
        // last as a named argument, so parameter order does not matter.
        CreateAlertDialogContent(
            title = title,
            context = context,
            apiParameters = apiParameters,
            nameState = nameState,
            typeState = typeState,
            timeState = timeState,
            locationState = locationState,
            severityState = severityState,
            messageState = messageState,
            detailsState = detailsState,
            dateState = dateState,
            endTimeState = endTimeState,
            recurrenceState = recurrenceState,
            noteState = noteState,
            priorityState = priorityState,
            regionState = regionState,
            statusState = statusState,
            onDismiss = dismissFactory,
            onConfirm = confirmFactory,
            confirmEnabled = enabled,
            editing = editing,
            error = errorState,
            loading = loadingState,
            dialogState = dialogState,
            scope = scope,
            body = bodyContent,
            alert = alert
        )
    } }

}
