/*
 * Seeds the alert form's state holders once, copying the fields of an alert being edited or, for a
 * new alert, setting blank defaults. The effect is keyed on the alert and the initialized flag.
 * Setting the flag at the end relaunches the effect, but that run returns at once. So neither
 * later user edits nor a later change of alert overwrite the form.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert

@Composable
internal fun AlertFormInitEffect(
    existingAlert: FlightAlert?,
    initialized: MutableState<Boolean>,
    fechaDesde: MutableState<String>,
    fechaHasta: MutableState<String>,
    tipoVuelo: MutableState<String>,
    equipajeRequerido: MutableState<Boolean>,
    precioMaximo: MutableState<String>,
    moneda: MutableState<String>,
    selectedOrigen: MutableState<String?>,
    selectedDestino: MutableState<String?>,
) {
    LaunchedEffect(existingAlert, initialized.value) {
        // Returning early keeps user input once the form has been filled.
        if (initialized.value) return@LaunchedEffect
        if (existingAlert != null) {
            fechaDesde.value = existingAlert.fechaDesde.orEmpty()
            fechaHasta.value = existingAlert.fechaHasta.orEmpty()
            tipoVuelo.value = existingAlert.tipoVuelo
            equipajeRequerido.value = existingAlert.equipajeRequerido
            // A missing price becomes an empty field, and a price of 150 becomes "150".
            precioMaximo.value = existingAlert.precioMaximo?.toString().orEmpty()
            // A blank stored currency falls back to "RUB", the same default a new alert gets.
            moneda.value = existingAlert.moneda.ifEmpty { "RUB" }
            selectedOrigen.value = existingAlert.origen
            selectedDestino.value = existingAlert.destino
        } else {
            fechaDesde.value = ""
            fechaHasta.value = ""
            precioMaximo.value = ""
            moneda.value = "RUB"
            tipoVuelo.value = "salida"
            equipajeRequerido.value = false
            selectedOrigen.value = null
            selectedDestino.value = null
        }
        initialized.value = true
    }
}
