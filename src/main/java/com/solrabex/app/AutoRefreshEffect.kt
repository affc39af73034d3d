/*
 * Builds the body of a Compose DisposableEffect that ties auto-refresh to the host lifecycle. Each
 * invocation creates a fresh job holder and an AutoRefreshLifecycleObserver, registers the
 * observer, and returns a result whose dispose undoes both. The observer writes the running Job
 * into the shared Ref.ObjectRef, which lets dispose cancel a coroutine that was launched later, on
 * resume.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class AutoRefreshEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val coroutineScope: CoroutineScope,
    private val baseUrl: String,
    private val context: Context,
    private val webView: MutableState<WebView?>,
    private val isRefreshing: MutableState<Boolean>,
    private val alertRepository: AlertRepository,
    private val lastRefreshTime: MutableState<Long>,
    private val isButtonDisabled: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val apiClient: ApiClient,
    private val apiParameters: MutableState<ApiParameters?>,
    private val currencyWarningMessage: MutableState<String?>,
    private val currencyWarningAlert: MutableState<FlightAlert?>,
    private val currentAlert: MutableState<FlightAlert?>,
    private val showCreateAlertDialog: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // The holder is created on each effect run and starts with a null element, so it only ever
        // sees jobs launched by this run's observer.
        val autoRefreshJobHolder = Ref.ObjectRef<Job?>()

        val lifecycleObserver = AutoRefreshLifecycleObserver(
            jobHolder = autoRefreshJobHolder,
            scope = coroutineScope,
            baseUrl = baseUrl,
            context = context,
            webView = webView,
            isRefreshing = isRefreshing,
            alertRepository = alertRepository,
            lastRefreshTime = lastRefreshTime,
            isButtonDisabled = isButtonDisabled,
            isLoading = isLoading,
            apiClient = apiClient,
            apiParameters = apiParameters,
            currencyWarningMessage = currencyWarningMessage,
            currencyWarningAlert = currencyWarningAlert,
            currentAlert = currentAlert,
            showCreateAlertDialog = showCreateAlertDialog
        )

        // When an observer is added, the lifecycle replays events up to its current state. If the
        // owner is already resumed, ON_RESUME arrives at once and the refresh job starts
        // immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        return object : DisposableEffectResult {
            override fun dispose() {
                // The observer is removed first so that no later ON_RESUME can launch a job after
                // the cancel below.
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                // A null element means nothing is running, for example after ON_PAUSE has already
                // cleared it.
                autoRefreshJobHolder.element?.cancel()
            }
        }
    }
}
