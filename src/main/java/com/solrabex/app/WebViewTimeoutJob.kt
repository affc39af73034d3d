/*
 * After 20 seconds, if loading is still flagged, stops the WebView, clears the flag and re-enables
 * the view; otherwise does nothing.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState

suspend fun webViewTimeoutJob(
    ctx: Context,
    isLoading: MutableState<Boolean>,
    webView: MutableState<WebView?>
) {
    kotlinx.coroutines.delay(20000)
    if (isLoading.value) {
        webView.value?.stopLoading()
        (isLoading).value = false
        webView.value?.isEnabled = true
    }
}
