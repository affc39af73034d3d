/*
 * Wraps a LinkInterceptWebViewClient and forwards each callback it overrides, while keeping the
 * load deadline. Errors, page start and page finish remove the pending timeout Runnable, and start
 * and finish also set the flags LoadTimeoutTask reads. A navigation the delegate does not take
 * over sets loadingState to true, except for HTML data URLs and WhatsApp links.
 */
package com.solrabex.app

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.webview.LinkInterceptWebViewClient
import kotlin.jvm.internal.Ref

class TimeoutWebViewClient(
    private val pageStartedFlag: Ref.BooleanRef,
    private val timeoutHolder: Ref.ObjectRef<Runnable>,
    private val delegate: LinkInterceptWebViewClient,
    private val handler: Handler,
    private val pageFinishedFlag: Ref.BooleanRef,
    private val loadingState: MutableState<Boolean>
) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Once an error is reported, the deadline is cancelled and only the delegate reacts to the
        // error.
        timeoutHolder.element?.let { handler.removeCallbacks(it) }
        delegate.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        timeoutHolder.element?.let { handler.removeCallbacks(it) }
        delegate.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // True means the delegate handled the URL, so the WebView does not load it and
        // loadingState is not touched.
        val overridden = delegate.shouldOverrideUrlLoading(view, request)
        if (!overridden) {
            val requestUrl = request?.url?.toString().orEmpty()
            val isDataUrl = requestUrl.startsWith("data:text/html")
            val isWhatsappScheme = requestUrl.startsWith("whatsapp://")
            val isWaMe = requestUrl.startsWith("https://wa.me/")
            val isWhatsappApi = requestUrl.startsWith("https://api.whatsapp.com/send")
            if (!isDataUrl && !isWhatsappScheme && !isWaMe && !isWhatsappApi) {
                loadingState.value = true
            }
        }
        return overridden
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return delegate.shouldInterceptRequest(view, request)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        // Any page start cancels the deadline, so a slow page that has started is not cut off by
        // LoadTimeoutTask.
        pageStartedFlag.element = true
        timeoutHolder.element?.let { handler.removeCallbacks(it) }
        delegate.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        pageFinishedFlag.element = true
        timeoutHolder.element?.let { handler.removeCallbacks(it) }
        delegate.onPageFinished(view, url)
    }
}
