/*
 * Starts a refresh coroutine on ON_RESUME and cancels it on ON_PAUSE, ignoring every other
 * lifecycle event. The Job is kept in a holder shared with AutoRefreshEffect, so the effect's
 * dispose can also cancel it. All of the state holders pass unchanged into autoRefreshCoroutine,
 * together with a 5000L interval and the same scope.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AutoRefreshLifecycleObserver(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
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
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The previous value is replaced without being cancelled. In normal lifecycle
                // order, an ON_PAUSE has already cancelled and cleared it.
                jobHolder.element = scope.launch {
                    autoRefreshCoroutine(
                        baseUrl,
                        context,
                        webView,
                        isRefreshing,
                        5000L,
                        scope,
                        alertRepository,
                        lastRefreshTime,
                        isButtonDisabled,
                        isLoading,
                        apiClient,
                        apiParameters,
                        currencyWarningMessage,
                        currencyWarningAlert,
                        currentAlert,
                        showCreateAlertDialog
                    )
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Cancellation is cooperative: the coroutine stops at its next suspension point.
                jobHolder.element?.cancel()
                // Clearing the holder lets a later dispose find null and skip a second cancel.
                jobHolder.element = null
            }
            else -> {}
        }
    }
}
