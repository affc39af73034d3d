/*
 * Builds the main Compose screen, which hosts a WebView under a top bar and coordinates several
 * dialogs through shared MutableState holders. WebViewScreen creates every holder once with
 * remember and passes the same instances to the effects, the top bar, the content and the dialogs,
 * so a write from any of them recomposes the screen. refreshWebViewIfDue guards a reload with an
 * in-progress flag and a minimum interval, then reloads and starts timeout and config jobs without
 * waiting for them. buildUrlWithAppInfo adds identification query parameters, and logMessage
 * prints only in debug builds.
 */
@file:JvmName("MainActivityScreens")

package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import com.solrabex.app.ui.NotificationsDialog
import details.AlertDetailDialog
import dialogs.FlightAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm reports the current checkbox value through onConfirm, while Cancel and an outside tap
 * both call onDismiss without it.
 */
@Composable
fun AutoRefreshInfoDialog(
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit
) {
    // The dialog is composed only while it is shown, so this state is discarded on close and
    // starts at false on every opening; the content receives the holder itself so it can write to
    // it.
    val dontShowAgain = remember { mutableStateOf(false) }
    
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(dontShowAgain.value) }) {
                Text("Aceptar")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancelar")
            }
        },
        title = { AutoRefreshInfoDialogTitle() },
        text = {
            AutoRefreshInfoDialogContent(dontShowAgain)
        }
    )
}

/**
 * Every holder below is remembered once per screen instance and handed out by reference, so
 * effects, top bar, content and dialogs read and write the same values.
 */
@Composable
fun WebViewScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Starts null; the refresh code reaches the WebView only through ?., so reload calls are
    // skipped while no instance has been stored here.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    // Starts true, and two LaunchedEffects below use its value as a key, so every change cancels
    // and restarts webViewTimeoutJob and RefreshResetLambda.
    val isLoading = remember { mutableStateOf(true) }
    val showFlightAlertDialog = remember { mutableStateOf(false) }
    val showNotificationsDialog = remember { mutableStateOf(false) }
    val showAlertDetail = remember { mutableStateOf(false) }
    val showInfoDialog = remember { mutableStateOf(false) }
    val selectedAlert = remember { mutableStateOf<FlightAlert?>(null) }
    val apiParameters = remember { mutableStateOf<ApiParameters?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val currencyWarningAlert = remember { mutableStateOf<FlightAlert?>(null) }
    val currentAlert = remember { mutableStateOf<FlightAlert?>(null) }
    
    // isRefreshing stops refreshWebViewIfDue from overlapping itself, and lastRefreshTime starting
    // at 0 makes the first elapsed time the full epoch milliseconds, so the first call passes any
    // practical interval check.
    val isRefreshing = remember { mutableStateOf(false) }
    val lastRefreshTime = remember { mutableStateOf(0L) }
    val showRefreshIndicator = remember { mutableStateOf(false) }
    
    // Remembered so recompositions reuse one repository and one client instead of constructing new
    // ones.
    val alertRepository = remember { AlertRepository(context) }
    val apiClient = remember { ApiClient(context) }
    
    val coroutineScope = rememberCoroutineScope()
    val webAppUrl = remember { "https://webapp.example" }

    val lifecycleOwner = LocalLifecycleOwner.current
    // AutoRefreshEffect is called on every composition to build the effect, but DisposableEffect
    // runs it only on entry and again, after disposing the previous one, when lifecycleOwner
    // changes.
    DisposableEffect(
        lifecycleOwner,
        effect = AutoRefreshEffect(
            lifecycleOwner,
            coroutineScope,
            webAppUrl,
            context,
            webViewRef,
            isRefreshing,
            alertRepository,
            lastRefreshTime,
            showRefreshIndicator,
            isLoading,
            apiClient,
            apiParameters,
            errorMessage,
            currencyWarningAlert,
            currentAlert,
            showFlightAlertDialog
        )
    )

    // Reads 0 until the repository's flow emits its first value.
    val unreadCount = alertRepository.getUnreadCount().collectAsState(initial = 0)
    
    // Keyed on Unit, so it runs once when the screen enters composition and is cancelled when it
    // leaves.
    LaunchedEffect(Unit) {
        NotificationsIntentEffect(
            context,
            coroutineScope,
            showNotificationsDialog,
            alertRepository,
            apiClient,
            apiParameters,
            errorMessage
        )
    }

    LaunchedEffect(Unit) {
        IntentPollEffect(context, showNotificationsDialog)
    }

    // Keyed on the flag's value, so it restarts each time the flight alert dialog opens or closes.
    LaunchedEffect(showFlightAlertDialog.value) {
        WarningClearEffect(showFlightAlertDialog, errorMessage, currencyWarningAlert)
    }

    LaunchedEffect(Unit) {
        AlertSyncEffect(alertRepository, coroutineScope, currentAlert)
    }

    // Restarted whenever isLoading flips; the job launched from refreshWebViewIfDue runs on
    // coroutineScope instead and is not cancelled by these flips.
    LaunchedEffect(isLoading.value) {
        webViewTimeoutJob(context, isLoading, webViewRef)
    }
    
    Scaffold(
        topBar = {
            WebViewTopBar(
                showNotificationsDialog = showNotificationsDialog,
                isLoading = isLoading,
                unreadCount = unreadCount.value,
                context = context,
                alertRepository = alertRepository,
                coroutineScope = coroutineScope,
                apiClient = apiClient,
                showFlightAlertDialog = showFlightAlertDialog,
                currentAlert = currentAlert,
                lastRefreshTime = lastRefreshTime,
                isRefreshing = isRefreshing,
                showInfoDialog = showInfoDialog,
                webAppUrl = webAppUrl,
                showRefreshIndicator = showRefreshIndicator,
                webViewRef = webViewRef,
                apiParameters = apiParameters,
                errorMessage = errorMessage,
                currencyWarningAlert = currencyWarningAlert
            )
        }
    ) { padding ->
        WebViewContent(
            modifier = modifier,
            alertRepository = alertRepository,
            ctx = context,
            scope = coroutineScope,
            apiClient = apiClient,
            initialUrl = webAppUrl,
            isLoading = isLoading,
            isButtonDisabled = isRefreshing,
            apiParametersMutable = apiParameters,
            currencyWarningMessage = errorMessage,
            currencyWarningAlert = currencyWarningAlert,
            currentAlert = currentAlert,
            showCreateAlertDialog = showFlightAlertDialog,
            webView = webViewRef,
            paddingValues = padding
        )
    }

    // Inside this branch the key is always true, so the load job runs once per opening and is
    // cancelled when the dialog closes.
    if (showFlightAlertDialog.value) {
        LaunchedEffect(showFlightAlertDialog.value) {
            loadApiParametersJob(context, alertRepository, apiClient, showFlightAlertDialog, apiParameters)
        }
        // Arguments are positional: dismiss, save, the third action, then the current parameters,
        // alert and error message; the third action builds a fresh AlertStateAction on each call.
        FlightAlertDialog(
            { showFlightAlertDialog.value = false },
            { alert ->
                saveAlertAction(
                    alert,
                    alertRepository,
                    context,
                    currentAlert,
                    selectedAlert,
                    showFlightAlertDialog,
                    showAlertDetail
                )
            },
            { AlertStateAction(coroutineScope, currentAlert, alertRepository, showFlightAlertDialog).invoke() },
            apiParameters.value,
            currentAlert.value,
            errorMessage.value
        )
    }
    
    if (showNotificationsDialog.value) {
        NotificationsDialog(
            onDismiss = { showNotificationsDialog.value = false },
            repository = alertRepository,
            scope = coroutineScope
        )
    }

    // Both checks are needed because the dialog dereferences selectedAlert with !!.
    if (showAlertDetail.value && selectedAlert.value != null) {
        AlertDetailDialog(
            selectedAlert.value!!,
            {
                // Clearing both makes the condition above false, so the dialog leaves composition
                // on the next pass.
                showAlertDetail.value = false
                selectedAlert.value = null
            },
            apiParameters.value
        )
    }
    
    // A new AutoRefreshDialogDismissHandler is built on each confirm and receives the checkbox
    // value.
    if (showInfoDialog.value) {
        AutoRefreshInfoDialog(
            onDismiss = { showInfoDialog.value = false },
            onConfirm = { dontShowAgain ->
                AutoRefreshDialogDismissHandler(
                    context = context,
                    showInfoDialog = showInfoDialog,
                    lastRefreshTime = lastRefreshTime,
                    isRefreshing = isRefreshing,
                    showRefreshIndicator = showRefreshIndicator,
                    isLoading = isLoading,
                    webViewRef = webViewRef,
                    apiParameters = apiParameters,
                    errorMessage = errorMessage,
                    currencyWarningAlert = currencyWarningAlert,
                    currentAlert = currentAlert,
                    showFlightAlertDialog = showFlightAlertDialog,
                    apiClient = apiClient,
                    alertRepository = alertRepository,
                    webAppUrl = webAppUrl,
                    coroutineScope = coroutineScope
                ).invoke(dontShowAgain)
            }
        )
    }
    
    LaunchedEffect(isLoading.value) {
        RefreshResetLambda(isLoading, isRefreshing)
    }
}

/**
 * Returns without side effects if a refresh is running, or if fewer than minimumInterval ms have
 * passed; e.g. last 10_000, now 15_000, interval 30_000 gives 5_000 < 30_000, so it skips. It
 * touches the WebView, which Android requires on the UI thread.
 */
fun refreshWebViewIfDue(
    context: android.content.Context,
    minimumInterval: Long,
    coroutineScope: CoroutineScope,
    alertRepository: AlertRepository,
    webAppUrl: String,
    isRefreshing: MutableState<Boolean>,
    lastRefreshTime: MutableState<Long>,
    showRefreshIndicator: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    webViewRef: MutableState<WebView?>,
    apiClient: ApiClient,
    apiParameters: MutableState<ApiParameters?>,
    errorMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>,
    currentAlert: MutableState<FlightAlert?>,
    showFlightAlertDialog: MutableState<Boolean>
) {
    val now = System.currentTimeMillis()
    if (isRefreshing.value) {
        logMessage("Actualización omitida: ya hay una en progreso")
        return
    }

    val timeElapsed = now - lastRefreshTime.value
    if (timeElapsed < minimumInterval) {
        logMessage("Actualización demasiado reciente (${timeElapsed}ms), esperando...")
        return
    }

    // Flags are set before the reload so a call arriving meanwhile returns at the first check, and
    // the interval counts from this attempt even if the load fails.
    isRefreshing.value = true
    // Mostrar indicador de carga durante actualizaciones automáticas
    showRefreshIndicator.value = true
    lastRefreshTime.value = now
    // Launched without waiting; it receives showRefreshIndicator, the flag just set to true.
    coroutineScope.launch { buttonEnableDelayJob(showRefreshIndicator) }
    isLoading.value = true

    logMessage("Actualizando WebView para obtener nuevos datos...")

    // Becomes "" when there is no WebView or it has no URL yet; "" matches neither test below, so
    // the reload branch is taken.
    val currentUrl = webViewRef.value?.url ?: ""
    val uuid = alertRepository.getOrCreateUUID()
    val urlWithParams = buildUrlWithAppInfo(context, webAppUrl, uuid)

    // Una página de error local se reemplaza cargando de nuevo la URL completa
    if (currentUrl.startsWith("data:text/html") || currentUrl == "about:blank") {
        // A page under data:text/html or about:blank would come back unchanged on reload, so the
        // full URL is loaded again with the uuid and version attached.
        webViewRef.value?.loadUrl(urlWithParams)
    } else {
        webViewRef.value?.reload()
    }

    // Both jobs are launched independently and not awaited, so this function returns right after
    // starting the reload.
    coroutineScope.launch {
        webViewTimeoutJob(context, isLoading, webViewRef)
    }

    coroutineScope.launch {
        configRefreshJob(
            context,
            apiClient,
            alertRepository,
            apiParameters,
            errorMessage,
            currencyWarningAlert,
            currentAlert,
            showFlightAlertDialog
        )
    }
}

/**
 * Appends app_uuid and app_version as query parameters, as given and without encoding.
 */
fun buildUrlWithAppInfo(context: android.content.Context, baseUrl: String, uuid: String): String {
    val appVersion = try {
        "1.1"
    } catch (e: Exception) {
        try {
            // Obtener la versión de la app
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            packageInfo.versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }
    
    val separator = if (baseUrl.contains("?")) "&" else "?"
    return "$baseUrl${separator}app_uuid=$uuid&app_version=$appVersion"
}

// Función para logging controlado por BuildConfig.DEBUG
fun logMessage(message: String) {
    // BuildConfig.DEBUG is a build-time constant, so release builds drop the message; println goes
    // to standard output, which Android sends to logcat.
    if (BuildConfig.DEBUG) {
        // En versión de desarrollo, mostrar el mensaje
        println("Debug: $message")
    }
    // En versión de producción, no hacer nada
}

/** Opens or closes the dialog (or other flag) that [state] controls. */
fun setFlagEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    // Writing the value recomposes every composable that reads this state, which is how the
    // dialogs appear or disappear.
    state.value = enabled
}
