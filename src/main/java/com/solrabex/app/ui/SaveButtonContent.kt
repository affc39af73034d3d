/*
 * Draws a save button's label, with a small spinner placed before the text while saving is true.
 * The label depends on two inputs, whether an alert was given and the saving flag. saving.value is
 * read during composition, so changing that state redraws the label.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.FlightAlert

/**
 * A non-null alert selects the "Guardar" wording and a null one selects "Crear". The saving state
 * is shared with whoever starts and ends the save.
 */
class SaveButtonContent(
    private val alert: FlightAlert?,
    private val saving: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        scope: RowScope
    ) { Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner and its 8dp spacer are added only while saving. Otherwise the text is drawn
        // alone.
        if (saving.value) {
            // At 16dp with a 2dp stroke, the spinner stays small enough to sit beside one line of
            // text.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        Text(
            text = when {
                // The saving checks come first so they override the idle labels. For example,
                // saving true with a null alert gives "Creando...", and the same flag with an
                // alert gives "Guardando...".
                saving.value && alert != null -> "Guardando..."
                saving.value -> "Creando..."
                alert != null -> "Guardar"
                else -> "Crear"
            },
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    } }

}
