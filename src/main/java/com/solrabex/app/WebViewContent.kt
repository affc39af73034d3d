/*
 * Composes a full-screen WebView host: an AndroidView built from WebViewFactory and padded by
 * paddingValues, with a translucent loading overlay drawn over it while isLoading is true. All the
 * shared MutableState holders are handed to the factory, so the WebView code reads and writes the
 * same holders this composable and its caller observe. When isLoading changes, this composable
 * recomposes and adds or removes the overlay without recreating the WebView.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope

@Composable
fun WebViewContent(
    modifier: Modifier,
    alertRepository: AlertRepository,
    ctx: Context,
    scope: CoroutineScope,
    apiClient: ApiClient,
    initialUrl: String,
    isLoading: MutableState<Boolean>,
    webView: MutableState<WebView?>,
    showCreateAlertDialog: MutableState<Boolean>,
    apiParametersMutable: MutableState<ApiParameters?>,
    currencyWarningMessage: MutableState<String?>,
    currencyWarningAlert: MutableState<FlightAlert?>,
    currentAlert: MutableState<FlightAlert?>,
    isButtonDisabled: MutableState<Boolean>,
    paddingValues: PaddingValues
) {

    // The overlay is declared after the AndroidView, so as a later Box child it draws on top of
    // the WebView.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = remember(alertRepository, ctx, scope, apiClient) {
                WebViewFactory(
                    alertRepository,
                    initialUrl,
                    scope,
                    ctx,
                    isLoading,
                    isButtonDisabled,
                    apiClient,
                    apiParametersMutable,
                    currencyWarningMessage,
                    currencyWarningAlert,
                    currentAlert,
                    showCreateAlertDialog,
                    webView
                )
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )

        // Overlay de loading
        if (isLoading.value) {
            // A half-transparent black scrim fills the whole Box, including the area the WebView
            // leaves as padding. Its pointer handler is keyed on Unit, so it is not restarted
            // while the overlay stays composed.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .pointerInput(Unit, TapGestureHandler)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                // A 48dp spinner is centred in the scrim and tinted with the theme's primary
                // colour.
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
