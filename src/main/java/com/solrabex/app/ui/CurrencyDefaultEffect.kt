/*
 * Once parameters are loaded and a currency warning is present, clears the price and switches the
 * currency to the first listed code. If no currencies are listed, "RUB" is used. It reruns
 * whenever either input changes.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.ApiParameters

@Composable
internal fun CurrencyDefaultEffect(
    apiParameters: ApiParameters?,
    currencyWarning: String?,
    precioMaximo: MutableState<String>,
    moneda: MutableState<String>,
) {
    LaunchedEffect(apiParameters, currencyWarning) {
        // Without parameters nothing is changed, even if a warning is set.
        val parameters = apiParameters ?: return@LaunchedEffect
        if (currencyWarning != null) {
            precioMaximo.value = ""
            moneda.value = parameters.currencies.firstOrNull()?.code ?: "RUB"
        }
    }
}
