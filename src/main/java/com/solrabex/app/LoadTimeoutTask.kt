/*
 * Runnable posted as a page-load deadline. When it runs and the page has not started, or has
 * started but is still loading, it stops the WebView, re-enables it, clears loadingState and shows
 * a local error page for the URL.
 */
package com.solrabex.app

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import common.ErrorPages
import kotlin.jvm.internal.Ref

class LoadTimeoutTask(
    private val pageStartedFlag: Ref.BooleanRef,
    private val pageFinishedFlag: Ref.BooleanRef,
    private val context: Context,
    private val webView: WebView,
    private val url: String,
    private val loadingState: MutableState<Boolean>
) : Runnable {
    override fun run() {
        // A page that started and finished, or whose loading flag was already cleared, is left
        // untouched.
        if (!pageStartedFlag.element || (!pageFinishedFlag.element && loadingState.value)) {
            webView.stopLoading()
            webView.isEnabled = true
            loadingState.value = false
            webView.loadDataWithBaseURL(
                null,
                ErrorPages.errorPageHtml(context, url),
                "text/html",
                "UTF-8",
                null
            )
        }
    }
}
