/*
 * Turns the alert form's MutableState fields into actions: showAlertDatePicker opens a picker that
 * works on the date states, and submitAlert checks every field, writes the messages back into the
 * error states, and only when none is set builds a FlightAlert and saves it on a coroutine.
 */
package com.solrabex.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import validation.validate

/**
 * Opens the date picker for one date field: its text and error, then the other field's error and
 * text. Kind 0 is the departure date, kind 1 the return date, whose own error is cleared on a pick.
 */
internal fun showAlertDatePicker(
    context: Context,
    dateText: MutableState<String>,
    dateError: MutableState<String?>,
    otherError: MutableState<String?>,
    otherText: MutableState<String>,
    kind: Int = 0
) {
    DatePickerLauncher(context, dateText, dateError, otherError, otherText, kind).invoke()
}

/**
 * Checks the form (both dates in order, a whole positive price, origin and destination), shows
 * each field's error, and when all pass builds the alert and saves it through confirmAlertAction
 * while isBusy is set.
 */
internal fun submitAlert(
    initialAlert: FlightAlert?,
    coroutineScope: CoroutineScope,
    fromDateError: MutableState<String?>,
    toDateError: MutableState<String?>,
    fromDateText: MutableState<String>,
    toDateText: MutableState<String>,
    thresholdInput: MutableState<String>,
    thresholdError: MutableState<String?>,
    origin: MutableState<String?>,
    originError: MutableState<String?>,
    destination: MutableState<String?>,
    destinationError: MutableState<String?>,
    isBusy: MutableState<Boolean>,
    currency: MutableState<String>,
    saveError: MutableState<String?>,
    onConfirm: suspend (FlightAlert) -> Boolean
) {
    // validate runs first because its valid branch clears both date errors; the empty checks after
    // it then set fresh messages, so an empty date always ends with one.
    validate(fromDateError, toDateError, fromDateText, toDateText)
    if (fromDateText.value.isEmpty()) fromDateError.value = "Selecciona la fecha de ida"
    if (toDateText.value.isEmpty()) toDateError.value = "Selecciona la fecha de vuelta"
    // Spaces are trimmed and only whole numbers pass: " 60000 " gives 60000, while "0", "59.9" and
    // "barato" all end with the price error.
    val price = thresholdInput.value.trim().toIntOrNull()
    if (price == null || price <= 0) thresholdError.value = "Introduce un precio válido"
    if (origin.value == null) originError.value = "Selecciona un origen"
    if (destination.value == null) destinationError.value = "Selecciona un destino"
    val errors = listOf(fromDateError, toDateError, thresholdError, originError, destinationError)
    // price is tested for null again so it is a non-null Int below; a price of zero or less is
    // caught through its error.
    if (price == null || errors.any { it.value != null }) return

    // A saved alert is always a new row (saveAlertAction replaces an edited one), so the id resets.
    val alert = (initialAlert ?: FlightAlert()).copy(
        id = 0,
        fechaDesde = fromDateText.value,
        fechaHasta = toDateText.value,
        precioMaximo = price,
        moneda = currency.value,
        origen = origin.value,
        destino = destination.value,
        createdAt = System.currentTimeMillis()
    )
    isBusy.value = true
    saveError.value = null
    coroutineScope.launch {
        confirmAlertAction(onConfirm, alert, isBusy)
        // This check runs after confirmAlertAction returns, and a false isBusy at that point is
        // what shows the save message.
        if (!isBusy.value) saveError.value = "No se pudo guardar la alerta"
    }
}
