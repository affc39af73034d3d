/*
 * Loads API parameters only while the create-alert dialog is open and none are held yet, and it
 * prefers the repository cache over a network fetch. A server result is saved to the repository
 * before it is published, so the next load can come from the cache. A failed fetch leaves the
 * state null.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.repository.AlertRepository

suspend fun loadApiParametersJob(
    ctx: Context,
    alertRepository: AlertRepository,
    apiClient: ApiClient,
    showCreateAlertDialog: MutableState<Boolean>,
    apiParametersMutable: MutableState<ApiParameters?>
) {
    // If either condition is false, the call does nothing, so repeated launches never refetch
    // parameters that are already held.
    if (showCreateAlertDialog.value && apiParametersMutable.value == null) {
        // Primero intentar cargar desde caché
        apiParametersMutable.value = alertRepository.getApiParameters()

       if (apiParametersMutable.value != null) {
            logMessage(
                "Parámetros cargados desde caché: ${apiParametersMutable.value?.countries?.size ?: 0} países"
            )
        } else {
            // Si no hay caché, cargar desde el servidor
            val result = apiClient.loadConfig()
            if (result != null) {
                logMessage(
                    "Parámetros cargados desde servidor: ${result.countries.size} países"
                )
                alertRepository.saveApiParameters(result)

                apiParametersMutable.value = result
            }
        }
    }
}
