/*
 * Fetches fresh configuration from the API and, on success, saves it to the repository, publishes
 * it to the shared parameters state and checks stored alerts against it. When any alert's currency
 * fails that check, the first such alert goes into the warning, current-alert and dialog states,
 * and the dialog opens so the user can set a new price and currency. A null result from the API
 * leaves every state untouched.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository

suspend fun configRefreshJob(
    ctx: Context,
    apiClient: ApiClient,
    alertRepository: AlertRepository,
    apiParameters: MutableState<ApiParameters?>,
    currencyWarningMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>,
    currentAlert: MutableState<FlightAlert?>,
    showCreateAlertDialog: MutableState<Boolean>
) {
    val result = apiClient.loadConfig()
    if(result != null) {
        logMessage(
            "Configuración actualizada exitosamente: ${result.countries.size} países"
        )
        alertRepository.saveApiParameters(result)
        apiParameters.value = result

        // Validar monedas de alertas existentes
        val invalidAlerts = alertRepository.validateAlertCurrencies(result)
        if (invalidAlerts.isNotEmpty()) {
            // Only one alert is surfaced per run, even when several fail validation.
            val firstInvalidAlert = invalidAlerts.first()
            val message =
                "La moneda ${firstInvalidAlert.moneda} fue eliminada del servidor. Establezca un nuevo precio y moneda."
            currencyWarningMessage.value = message
            currencyWarningAlert.value = firstInvalidAlert
            currentAlert.value = firstInvalidAlert
            showCreateAlertDialog.value = true
        }
    }
}
