/*
 * Builds RowScope button content from an 18 dp platform chat icon, an 8 dp spacer and a label.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

val MeInteresaButtonContent: @Composable RowScope.() -> Unit = {
    val wa = painterResource(id = android.R.drawable.sym_action_chat)
    Icon(painter = wa, contentDescription = "WhatsApp", modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.size(8.dp))
    Text("ME INTERESA")
}
