/*
 * Builds and configures the app's WebView when Compose calls it with a Context. It adds app info
 * to the URL, sets settings and clients, arms a 15-second load deadline, starts the page load and
 * launches the initial config fetch. LoadTimeoutTask, LoadingStateCallback and
 * TimeoutWebViewClient coordinate through a main-looper Handler, a Runnable holder and two boolean
 * refs. The created WebView is also stored in webViewState.
 */
package com.solrabex.app

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import app.webview.LinkInterceptWebViewClient
import app.webview.AlertWebChromeClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Factory para crear y configurar el WebView principal de la aplicación
 * 
 * Incluye los settings, los clients, el timeout de carga y la carga inicial de configuración.
 */
class WebViewFactory(
    private val alertRepository: AlertRepository,
    private val url: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val apiClient: ApiClient,
    private val apiParameters: MutableState<ApiParameters?>,
    private val currencyWarningMessage: MutableState<String?>,
    private val currencyWarningAlert: MutableState<FlightAlert?>,
    private val currentAlert: MutableState<FlightAlert?>,
    private val showCreateAlertDialog: MutableState<Boolean>,
    private val webViewState: MutableState<WebView?>
) : (Context) -> WebView {
    
    override fun invoke(ctx: Context): WebView {
        return WebView(ctx).apply {
            // The id from getOrCreateUUID is passed to buildUrlWithAppInfo. The resulting URL is
            // used for the load, for the clients and for the timeout error page.
            val androidId = alertRepository.getOrCreateUUID()
            // Dentro de apply, context y url serían los del WebView
            val urlWithAppInfo = buildUrlWithAppInfo(this@WebViewFactory.context, this@WebViewFactory.url, androidId)
            
            val stateChecker = AutoRefreshToggleHandler(scope, loadingState, isRefreshing)
            
            // Usar LinkInterceptWebViewClient con AutoRefreshToggleHandler para rastrear estados
            webViewClient = LinkInterceptWebViewClient(ctx, stateChecker, urlWithAppInfo)
            
            // Configurar WebChromeClient
            webChromeClient = AlertWebChromeClient(ctx)
            
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mediaPlaybackRequiresUserGesture = false
                allowFileAccess = true
                allowContentAccess = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                // WebSettings has no isEnabled, so this sets the WebView's own property and the
                // view starts disabled. In the shown code, only LoadTimeoutTask sets it back to
                // true.
                isEnabled = false
            }
            
            // Handler para timeout de carga
            val handler = Handler(Looper.getMainLooper())
            // These Ref cells are the shared mutable state of the three timeout collaborators.
            // They start as null and false.
            val timeoutHolder = Ref.ObjectRef<Runnable>()
            val pageStartedFlag = Ref.BooleanRef()
            val pageFinishedFlag = Ref.BooleanRef()
            val loadTimeoutTask = LoadTimeoutTask(
                pageStartedFlag,
                pageFinishedFlag,
                ctx,
                this,
                urlWithAppInfo,
                loadingState
            )
            timeoutHolder.element = loadTimeoutTask
            // Armed before loadUrl. A page start, a page finish, an error or loading turning false
            // removes it; otherwise LoadTimeoutTask runs after 15000 ms.
            handler.postDelayed(loadTimeoutTask, 15000)
            
            // WebViewClient combinado que maneja loading, timeout y errores
            val innerHandler = LinkInterceptWebViewClient(
                ctx, 
                LoadingStateCallback(scope, timeoutHolder, pageFinishedFlag, loadingState, isRefreshing, handler), 
                urlWithAppInfo
            )

            // Replaces the client assigned earlier, so every callback passes through the timeout
            // wrapper to innerHandler.
            webViewClient = TimeoutWebViewClient(
                pageStartedFlag,
                timeoutHolder,
                innerHandler,
                handler,
                pageFinishedFlag,
                loadingState
            )

            loadUrl(urlWithAppInfo)

            // The config fetch runs in scope alongside the page load and does not wait for it to
            // finish.
            scope.launch {
                loadInitialConfig(
                    ctx,
                    apiClient,
                    alertRepository,
                    apiParameters,
                    currencyWarningMessage,
                    currencyWarningAlert,
                    currentAlert,
                    showCreateAlertDialog
                )
            }

            // Guardar referencia al WebView
            webViewState.value = this
        }
    }
}
