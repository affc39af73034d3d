/*
 * Registers the app through the repository, then starts two concurrent coroutines in the given
 * scope: one sets the first active alert once, the other keeps collecting alert updates.
 */
package com.solrabex.app

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun AlertSyncEffect(
    repository: AlertRepository,
    scope: CoroutineScope,
    currentAlert: MutableState<FlightAlert?>,
) {
    // Both launches happen only after this call finishes.
    repository.registerAppIfNeeded()

    scope.launch {
        FirstActiveAlertLoader(repository, currentAlert)
    }
    scope.launch {
        ActiveAlertCollector(repository, currentAlert)
    }
}
