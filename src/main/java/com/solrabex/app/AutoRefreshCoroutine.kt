/*
 * Loops every five minutes while the receiver scope stays active. Each round it finds the path of
 * the page the WebView shows, falling back to baseUrl when there is no WebView or URL. It hands
 * all the shared Compose state to refreshWebViewIfDue only on the home page; on other pages it
 * just logs the path.
 */
package com.solrabex.app

import android.webkit.WebView
import com.solrabex.app.data.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Coroutine de auto-refresco: cada 5 minutos, mientras siga activa, refresca si estamos en la página principal
 */
suspend fun CoroutineScope.autoRefreshCoroutine(
    baseUrl: String,
    context: android.content.Context,
    webView: androidx.compose.runtime.MutableState<WebView?>,
    isRefreshing: androidx.compose.runtime.MutableState<Boolean>,
    minRefreshInterval: Long,
    scope: kotlinx.coroutines.CoroutineScope,
    repository: com.solrabex.app.data.repository.AlertRepository,
    lastRefreshTime: androidx.compose.runtime.MutableState<Long>,
    isButtonDisabled: androidx.compose.runtime.MutableState<Boolean>,
    isLoading: androidx.compose.runtime.MutableState<Boolean>,
    apiClient: ApiClient,
    apiParameters: androidx.compose.runtime.MutableState<com.solrabex.app.data.model.ApiParameters?>,
    currencyWarningMessage: androidx.compose.runtime.MutableState<String?>,
    currencyWarningAlert: androidx.compose.runtime.MutableState<com.solrabex.app.data.model.FlightAlert?>,
    currentAlert: androidx.compose.runtime.MutableState<com.solrabex.app.data.model.FlightAlert?>,
    showCreateAlertDialog: androidx.compose.runtime.MutableState<Boolean>
) {
    while (isActive) {
        // Waits before checking, so the first round comes 300000 ms after launch.
        kotlinx.coroutines.delay(5 * 60 * 1000L)
        if (!isActive) break
        val currentUrl = webView.value?.url ?: baseUrl
        val urlPath = try {
            val url = java.net.URL(currentUrl)
            // Trims trailing slashes, so a URL ending in just "/" gives an empty path; a malformed
            // URL also yields an empty path and counts as the home page.
            url.path.trimEnd('/')
        } catch (_: Exception) { "" }
        if (urlPath.isEmpty() || urlPath == "/") {
            // Skips this round while a refresh is already underway.
            if (!isRefreshing.value) {
                refreshWebViewIfDue(context, minRefreshInterval, scope, repository, baseUrl, isRefreshing, lastRefreshTime, isButtonDisabled, isLoading, webView, apiClient, apiParameters, currencyWarningMessage, currencyWarningAlert, currentAlert, showCreateAlertDialog)
            }
        } else {
            logMessage("Omitiendo actualización automática: no estamos en la página principal (path: $urlPath)")
        }
    }
}
