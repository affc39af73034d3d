/*
 * Opens the notifications dialog immediately if the current intent requests it, then launches
 * configuration loading in the scope without waiting for it to finish.
 */
package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun NotificationsIntentEffect(
    context: Context,
    scope: CoroutineScope,
    showNotificationsDialog: MutableState<Boolean>,
    repository: AlertRepository,
    apiClient: ApiClient,
    apiParameters: MutableState<ApiParameters?>,
    currencyWarningMessage: MutableState<String?>,
) {
    val activity = context as? MainActivity
    // Nothing happens here when context is not a MainActivity or the extra is missing or false.
    if (activity?.intent?.getBooleanExtra("open_notifications", false) == true) {
        showNotificationsDialog.value = true
        // Clearing the extra stops this same intent from opening the dialog again.
        activity?.intent?.removeExtra("open_notifications")
    }

    scope.launch {
        ConfigLoader(repository, context, apiClient, apiParameters, currencyWarningMessage)
    }
}
