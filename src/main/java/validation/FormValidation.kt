package validation

import androidx.compose.runtime.MutableState

/**
 * Checks the date pair of the alert form (dates are yyyy-MM-dd, so text order is date order): a
 * return date before the departure date sets the return date's error, otherwise both errors clear.
 */
fun validate(
    fromDateError: MutableState<String?>,
    toDateError: MutableState<String?>,
    fromDateText: MutableState<String>,
    toDateText: MutableState<String>
) {
    val from = fromDateText.value
    val to = toDateText.value
    if (from.isNotEmpty() && to.isNotEmpty() && to < from) {
        toDateError.value = "La fecha de vuelta no puede ser anterior a la de ida"
    } else {
        fromDateError.value = null
        toDateError.value = null
    }
}

/** Orders route labels alphabetically, ignoring case. */
fun compareText(left: String, right: String): Int = left.compareTo(right, ignoreCase = true)
