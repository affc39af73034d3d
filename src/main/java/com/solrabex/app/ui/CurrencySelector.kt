/*
 * Shows the current currency code with a dropdown arrow in a Box, so the menu anchors to that row.
 * Tapping the row sets the shared expanded flag to true. The menu reads the same flag, and both
 * dismissing it and picking an entry in CurrencyMenuContent set it back to false. A pick writes
 * the chosen code into currencyState, which the row reads on the next recomposition.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.model.ApiParameters

/**
 * Selector de moneda con menu desplegable; sin moneda elegida muestra RUB.
 */
@Composable
fun CurrencySelector(
    expandedState: MutableState<Boolean>,
    currencyState: MutableState<String>,
    apiParameters: ApiParameters?
) {
    Box {
        Row(
            modifier = Modifier
                .clickable { expandedState.value = true }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty code shows as RUB for display only; currencyState itself stays empty until
            // a currency is picked.
            val displayCurrency = currencyState.value.ifEmpty { "RUB" }
            val textStyle = MaterialTheme.typography.bodyMedium
            Text(
                displayCurrency,
                color = MaterialTheme.colorScheme.onSurface,
                style = textStyle
            )
            Icon(
                Icons.Default.ArrowDropDown,
                "Seleccionar moneda",
                Modifier.size(20.dp),
                MaterialTheme.colorScheme.onSurface
            )
        }
        // Reading the flag here makes the menu recompose when a row click or a selection changes
        // it.
        val expanded = expandedState.value
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expandedState.value = false }
        ) {
            CurrencyMenuContent(
                apiParameters = apiParameters,
                selectedCurrencyState = currencyState,
                expandedState = expandedState
            )
        }
    }
}
