package com.solrabex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.Currency

/**
 * Opciones del menu de monedas; al elegir una se guarda su codigo y se cierra el menu.
 */
@Composable
fun ColumnScope.CurrencyMenuContent(
    apiParameters: ApiParameters?,
    selectedCurrencyState: MutableState<String>,
    expandedState: MutableState<Boolean>
) {
    // Si no hay monedas configuradas se ofrecen RUB y USD.
    val availableCurrencies = apiParameters?.currencies?.takeIf { it.isNotEmpty() }
        ?: listOf(
            Currency("RUB", 0),
            Currency("USD", 0)
        )
    // An empty list also triggers the RUB/USD fallback. Each item writes only the currency code;
    // the Currency's second value is not used here.
    for (currency in availableCurrencies) {
        DropdownMenuItem(
            text = {
                Text(
                    currency.code,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            onClick = {
                selectedCurrencyState.value = currency.code
                expandedState.value = false
            }
        )
    }
}
