package com.solrabex.app

import android.content.Context
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import com.solrabex.app.service.FlightMonitoringService

/**
 * Lógica de negocio para guardar una alerta desde el diálogo
 * @return true si se guardó correctamente, false si hubo error
 */
suspend fun saveAlertAction(
    alert: FlightAlert,
    repository: AlertRepository,
    context: Context,
    currentAlert: androidx.compose.runtime.MutableState<FlightAlert?>,
    createdAlert: androidx.compose.runtime.MutableState<FlightAlert?>,
    showCreateAlertDialog: androidx.compose.runtime.MutableState<Boolean>,
    showAlertSummaryDialog: androidx.compose.runtime.MutableState<Boolean>
): Boolean {
    return try {
        val isEditing = currentAlert.value != null
        // Editing deletes the old row and inserts a new one, so the alert gets a new id.
        // createdAlert carries that id.
        if (isEditing) {
            repository.deleteAlert(currentAlert.value!!)
            val newAlertId = repository.insertAlert(alert)
            createdAlert.value = alert.copy(id = newAlertId)
        } else {
            repository.insertAlert(alert)
            // A new alert is kept as passed, without the id returned by insertAlert.
            createdAlert.value = alert
        }
        // The dialogs switch before the work and service steps, so the summary shows even if those
        // steps fail.
        setFlagEnabled(showCreateAlertDialog, false)
        showAlertSummaryDialog.value = true
        // Cancelar trabajos anteriores
        try {
            androidx.work.WorkManager.getInstance(context).cancelUniqueWork("flight_monitoring_fallback")
            androidx.work.WorkManager.getInstance(context).cancelUniqueWork("flight_monitoring_immediate")
        } catch (_: Exception) { }
        // Iniciar el servicio de monitorización; si falla en primer plano, se intenta como servicio normal
        try {
            val serviceIntent = android.content.Intent(context, FlightMonitoringService::class.java)
            // From API 26 the foreground variant is used to start the service.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        } catch (_: IllegalStateException) {
            try {
                val serviceIntent = android.content.Intent(context, FlightMonitoringService::class.java)
                context.startService(serviceIntent)
            } catch (_: Exception) { }
        } catch (_: Exception) { }
        // Si estamos aquí, la alerta se guardó correctamente
        true
    } catch (_: Exception) {
        false
    }
}
