package com.solrabex.app

/**
 * Lógica de negocio para borrar la alerta actual desde el diálogo
 */
suspend fun deleteCurrentAlertAction(
    currentAlert: androidx.compose.runtime.MutableState<com.solrabex.app.data.model.FlightAlert?>,
    repository: com.solrabex.app.data.repository.AlertRepository,
    showCreateAlertDialog: androidx.compose.runtime.MutableState<Boolean>
) {
    // Does nothing when no alert is selected, so the dialog stays open. currentAlert is not
    // cleared.
    currentAlert.value?.let { 
        repository.deleteAlert(it)
        setFlagEnabled(showCreateAlertDialog, false)
    }
}
