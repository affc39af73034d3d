/*
 * RowScope content for a cancel button: a single-line label that is ellipsized when space runs
 * out.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("Cancelar", maxLines = 1, overflow = TextOverflow.Ellipsis)
}
