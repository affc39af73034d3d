/*
 * Fetches the server configuration, saves it through the repository and publishes it to
 * apiParameters, then checks saved alerts against it. If any alert uses a currency the new
 * configuration rejects, the warning, current-alert and dialog states are set so the UI asks for a
 * new currency.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository

suspend fun loadInitialConfig(
    context: Context,
    apiClient: ApiClient,
    alertRepository: AlertRepository,
    apiParameters: MutableState<ApiParameters?>,
    currencyWarningMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>,
    currentAlert: MutableState<FlightAlert?>,
    showCreateAlertDialog: MutableState<Boolean>
) {
    // A null configuration ends the call before any state or storage is changed.
    val config = apiClient.loadConfig() ?: return
    logMessage("Configuración inicial cargada: ${config.countries.size} países")

    alertRepository.saveApiParameters(config)
    apiParameters.value = config

    val invalidAlerts = alertRepository.validateAlertCurrencies(config)
    if (invalidAlerts.isNotEmpty()) {
        // Only the first invalid alert is reported, even when the validation returns several.
        val firstInvalidAlert = invalidAlerts.first()
        val warningMessage =
            "La moneda '${firstInvalidAlert.moneda}' de tu alerta ya no está disponible en el servidor. Selecciona una moneda nueva para continuar."
        currencyWarningMessage.value = warningMessage
        currencyWarningAlert.value = firstInvalidAlert
        currentAlert.value = firstInvalidAlert
        setFlagEnabled(showCreateAlertDialog, true)
    }
}
