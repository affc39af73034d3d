/*
 * Builds the main screen's top bar from state objects shared with the caller: its buttons raise
 * MutableState flags through setFlagEnabled, and the caller shows the matching dialog, or they
 * start a refresh through refreshWebViewIfDue, to which most parameters are handed on unchanged.
 * The refresh button is disabled for as long as showRefreshIndicator is true.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

/** Title of the dialog that explains the automatic refresh. */
@Composable
fun AutoRefreshInfoDialogTitle() {
    Text("Actualización Automática", fontWeight = FontWeight.Bold)
}

/**
 * The main screen's bar: an empty title slot, the bell with the unread count (opens the
 * notifications), and the actions: the flight alert (create, or edit the current one) and refresh.
 * Refresh first explains the automatic refresh while the user has not turned that off; the button
 * stays locked while the refresh indicator shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewTopBar(
    showNotificationsDialog: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    unreadCount: Int,
    context: Context,
    alertRepository: AlertRepository,
    coroutineScope: CoroutineScope,
    apiClient: ApiClient,
    showFlightAlertDialog: MutableState<Boolean>,
    currentAlert: MutableState<FlightAlert?>,
    lastRefreshTime: MutableState<Long>,
    isRefreshing: MutableState<Boolean>,
    showInfoDialog: MutableState<Boolean>,
    webAppUrl: String,
    showRefreshIndicator: MutableState<Boolean>,
    webViewRef: MutableState<WebView?>,
    apiParameters: MutableState<ApiParameters?>,
    errorMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>
) {
    // The title is an empty slot, so the bar shows only the bell and the two actions.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { setFlagEnabled(showNotificationsDialog, true) }) {
                // The badge is drawn only for a positive count; zero or a negative value leaves
                // the bell bare.
                BadgedBox(badge = { if (unreadCount > 0) Badge { Text(unreadCount.toString()) } }) {
                    Icon(Icons.Default.Notifications, contentDescription = "Notificaciones")
                }
            }
        },
        actions = {
            TextButton(onClick = { setFlagEnabled(showFlightAlertDialog, true) }) {
                Icon(Icons.Default.AddAlert, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.size(4.dp))
                // The label follows currentAlert on each recomposition: null gives Crear alerta,
                // any saved alert gives Mi alerta, and both raise the same dialog flag.
                Text(if (currentAlert.value != null) "Mi alerta" else "Crear alerta")
            }
            TextButton(
                onClick = {
                    if (alertRepository.sharedPreferences.getBoolean("show_auto_refresh_dialog", true)) {
                        // show_auto_refresh_dialog defaults to true, so until something stores
                        // false the button only opens the info dialog and no refresh runs.
                        setFlagEnabled(showInfoDialog, true)
                    } else {
                        // Every refresh state goes along by reference, so whatever
                        // refreshWebViewIfDue sets in lastRefreshTime, isRefreshing or
                        // showRefreshIndicator is read here on the next recomposition; the last
                        // one also locks and unlocks this button.
                        refreshWebViewIfDue(
                            context, 5000L, coroutineScope, alertRepository, webAppUrl, isRefreshing,
                            lastRefreshTime, showRefreshIndicator, isLoading, webViewRef, apiClient,
                            apiParameters, errorMessage, currencyWarningAlert, currentAlert, showFlightAlertDialog
                        )
                    }
                },
                enabled = !showRefreshIndicator.value
            ) {
                RefreshButtonContent()
            }
        }
    )
}
