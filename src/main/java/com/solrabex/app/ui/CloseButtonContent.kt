/*
 * RowScope content for a close button: one line of label text, cut with an ellipsis if it
 * overflows.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

val CloseButtonContent: @Composable RowScope.() -> Unit = {
    Text("Cerrar", maxLines = 1, overflow = TextOverflow.Ellipsis)
}
