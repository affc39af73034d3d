/*
 * Polls the activity's intent every 100 ms without end and opens the notifications dialog when a
 * different intent carries the open_notifications flag.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun IntentPollEffect(
    context: Context,
    showNotificationsDialog: MutableState<Boolean>,
) {
    val activity = context as? MainActivity
    // Seeding with the current intent's hash leaves the starting intent unhandled here.
    var lastIntentHash: Int? = activity?.intent?.hashCode()

    while (true) {
        delay(100)
        val currentIntentHash = activity?.intent?.hashCode()
        // A null hash means nothing happens on this tick.
        if (currentIntentHash != null && currentIntentHash != lastIntentHash) {
            val shouldOpenNotifications =
                activity?.intent?.getBooleanExtra(
                    "open_notifications",
                    false,
                ) ?: false
            if (shouldOpenNotifications) {
                showNotificationsDialog.value = true
                activity?.intent?.removeExtra("open_notifications")
            }
            lastIntentHash = currentIntentHash
        }
    }
}
