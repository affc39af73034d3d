/*
 * Dismisses the auto-refresh info dialog and may then start a refresh. It can store a preference
 * that stops the dialog from showing again, then it hides the dialog. If no refresh is running and
 * at least 5000 ms have passed since lastRefreshTime, it hands off to refreshWebViewIfDue. Every
 * piece of UI state is a Compose MutableState shared with the caller, so writes made here or
 * downstream reach the composables that read them. It implements Function1<Boolean, Unit>, so an
 * instance can be passed wherever a lambda taking the don't-show-again flag is expected.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

class AutoRefreshDialogDismissHandler(
    private val context: Context,
    private val showInfoDialog: MutableState<Boolean>,
    private val lastRefreshTime: MutableState<Long>,
    private val isRefreshing: MutableState<Boolean>,
    private val showRefreshIndicator: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val webViewRef: MutableState<WebView?>,
    private val apiParameters: MutableState<ApiParameters?>,
    private val errorMessage: MutableState<String?>,
    private val currencyWarningAlert: MutableState<FlightAlert?>,
    private val currentAlert: MutableState<FlightAlert?>,
    private val showFlightAlertDialog: MutableState<Boolean>,
    private val apiClient: ApiClient,
    private val alertRepository: AlertRepository,
    private val webAppUrl: String,
    private val coroutineScope: CoroutineScope
) : Function1<Boolean, Unit> {
    override fun invoke(dontShowAgain: Boolean) {
        if (dontShowAgain) {
            // The preference is only ever set to false here; when dontShowAgain is false, whatever
            // value is already stored stays unchanged. apply() commits asynchronously.
            alertRepository.sharedPreferences.edit().putBoolean("show_auto_refresh_dialog", false).apply()
        }
        // The dialog is hidden in every case, before the refresh check runs.
        showInfoDialog.value = false

        // Solo refresca si no hay otra carga en curso y pasaron al menos 5 segundos
        val elapsed = System.currentTimeMillis() - lastRefreshTime.value
        // For example, a last refresh 3000 ms ago gives elapsed 3000, which is under 5000, so
        // nothing runs. If lastRefreshTime is still 0, elapsed equals the current epoch millis and
        // the check passes. The same 5000L is passed on as the minimum interval.
        if (!isRefreshing.value && elapsed >= 5000L) {
            refreshWebViewIfDue(
                context,
                5000L,
                coroutineScope,
                alertRepository,
                webAppUrl,
                isRefreshing,
                lastRefreshTime,
                showRefreshIndicator,
                isLoading,
                webViewRef,
                apiClient,
                apiParameters,
                errorMessage,
                currencyWarningAlert,
                currentAlert,
                showFlightAlertDialog
            )
        }
    }
}
