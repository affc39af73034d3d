/*
 * Lays out a refresh button's label as an 18 dp refresh icon, a 4 dp gap, then the text
 * "Actualizar". The RowScope receiver limits it to row-scoped slots, such as a Button's content.
 */
package com.solrabex.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.RefreshButtonContent() {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.size(4.dp))
    Text("Actualizar")
}
