/*
 * Publishes cached API parameters at once, then fetches fresh configuration from the API client;
 * on success it stores and publishes that configuration and warns about alerts whose currency had
 * to be replaced.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.repository.AlertRepository

suspend fun ConfigLoader(
    repository: AlertRepository,
    context: Context,
    apiClient: ApiClient,
    apiParameters: MutableState<ApiParameters?>,
    currencyWarningMessage: MutableState<String?>,
) {
    val cached = repository.getApiParameters()
    apiParameters.value = cached
    // A null cache is logged as zero countries.
    logMessage("Parámetros cargados desde caché: ${cached?.countries?.size ?: 0} países")

    val config = apiClient.loadConfig()
    // A failed fetch returns null, which leaves the cached parameters in place and skips currency
    // validation.
    if (config != null) {
        logMessage("Configuración cargada exitosamente: ${config.countries.size} países")
        repository.saveApiParameters(config)
        apiParameters.value = config

        val fallbackAlerts = repository.validateAlertCurrencies(config)
        if (fallbackAlerts.isNotEmpty()) {
            // Picks the Spanish noun by count, e.g. 1 gives "alerta" and 3 give "alertas".
            val totalAlert = if (fallbackAlerts.size == 1) "alerta" else "alertas"
            currencyWarningMessage.value = "Se actualizó la moneda de ${fallbackAlerts.size} $totalAlert porque ya no está disponible en el servidor."
        }
    }
}
