/*
 * Intercepts navigation in a WebView: links matching messaging, mail, app store, download or
 * non-web schemes are handed to other apps by intents, and everything else loads in place under a
 * 15-second watchdog. The watchdog is armed on the main looper from shouldOverrideUrlLoading and
 * again from onPageStarted, and cancelled by onPageFinished or a main-frame error. The loadFailed
 * flag is shared across these callbacks, so a timeout or error recorded earlier makes
 * onPageFinished swap in the ErrorPages HTML. The callback receives true when a load begins and
 * false when it ends, fails or is skipped.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import common.ErrorPages

/**
 * initialUrl, when non-null, is the address given to the error page and to the upgrade check, in
 * preference to the URL that the WebView or the request reports.
 */
class LinkInterceptWebViewClient(
    val context: Context,
    val callback: ((Boolean) -> Unit)?,
    val initialUrl: String?
) : WebViewClient() {

    /**
     * Set by the timeout and by main-frame errors, and cleared whenever a new load starts;
     * onPageFinished reads it to decide whether to replace the page.
     */
    var loadFailed = false

    /**
     * Created on the main looper for each armed timeout, so the runnable touches the WebView on
     * the UI thread; null when nothing is pending.
     */
    var timeoutHandler: android.os.Handler? = null

    var timeoutRunnable: Runnable? = null

    /**
     * 15 000 ms, that is 15 seconds from arming to the forced error page.
     */
    val timeoutMillis = 15_000L

    /**
     * Must run before each re-arm, otherwise an older runnable would stay posted and could fire
     * during a later load that is going fine.
     */
    fun cancelTimeout() {
        timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
        timeoutRunnable = null
        timeoutHandler = null
    }

    /**
     * Re-enables the view, reports the load as ended and renders the ErrorPages HTML for usedUrl
     * inline with a null base URL.
     */
    fun loadErrorPage(view: WebView, usedUrl: String) {
        view.isEnabled = true
        callback?.invoke(false)
        val html = ErrorPages.errorPageHtml(context, usedUrl)
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    // Error details are only built here, they are not written anywhere.
    private fun logError(message: String) {
    }

    // Opens the link outside the WebView, falling back to an app chooser.
    private fun openExternally(url: String): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            logError("Error al abrir URL en navegador externo: ${e.message}")
            // When no app takes the plain intent, a chooser built from the same intent is tried
            // instead.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(Intent.createChooser(intent, "Abrir con"))
                return true
            } catch (chooserError: Exception) {
                logError("Error al abrir selector de aplicaciones: ${chooserError.message}")
                // Returns true on every path, so the caller tells the WebView not to load the URL
                // even when both launches failed.
                return true
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Empty URLs and inline HTML data pages get no timer: any pending one is dropped and the
        // load is reported as ended.
        if (url == null || url.isEmpty() || url.startsWith("data:text/html")) {
            cancelTimeout()
            callback?.invoke(false)
            return
        }

        loadFailed = false
        callback?.invoke(true)

        // Re-arms rather than adds: a timer already armed by shouldOverrideUrlLoading is cancelled
        // first, so only one runnable is pending per load.
        if (view != null) {
            cancelTimeout()
            timeoutHandler = android.os.Handler(android.os.Looper.getMainLooper())
            // Shows the error page when loading takes too long.
            timeoutRunnable = Runnable {
                loadFailed = true
                view.stopLoading()
                loadErrorPage(view, initialUrl ?: view.url ?: "")
            }
            timeoutHandler!!.postDelayed(timeoutRunnable!!, timeoutMillis)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The timer is cleared on every finish, including the early-return case below.
        cancelTimeout()
        if (url == null || url.isEmpty() || url.startsWith("data:text/html")) {
            callback?.invoke(false)
            return
        }

        // A failure recorded during this load by the timeout or an error callback turns the finish
        // into the error page.
        if (loadFailed) {
            callback?.invoke(false)

            view?.let { webView ->
                webView.isEnabled = true

                val usedUrl = initialUrl ?: webView.url ?: ""
                loadErrorPage(webView, usedUrl)
            }
        } else {

            callback?.invoke(false)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: android.webkit.WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // Only main-frame failures count; errors for images, scripts or other subresources leave
        // the page and the timer alone.
        if (request?.isForMainFrame == true && view != null) {
            cancelTimeout()
            loadFailed = true

            callback?.invoke(false)

            val usedUrl = initialUrl ?: request.url?.toString() ?: ""
            loadErrorPage(view, usedUrl)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true && view != null) {
            cancelTimeout()
            loadFailed = true

            // No error page is loaded here, but loadFailed stays true, so if onPageFinished then
            // runs for this load it shows the error page.
            view.stopLoading()

            callback?.invoke(false)

            view.isEnabled = true

            // Status 426 (Upgrade Required in HTTP) also starts UpgradeCheckTask on a new thread
            // with the URL, the view and this client; a missing response counts as 0 and skips it.
            if ((errorResponse?.statusCode ?: 0) == 426) {
                val urlToCheck = initialUrl ?: request.url?.toString() ?: ""
                Thread(UpgradeCheckTask(urlToCheck, view, this)).start()
            }

        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Each branch below that hands a link off returns true, so the WebView never loads that
        // link, even when every launch attempt failed.
        val url = request?.url?.toString() ?: return false

        // App-scheme links go first to the package pinned on the intent; if that throws, the
        // scheme is rewritten to the https short-link form and opened unpinned.
        if (url.startsWith("whatsapp://")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.whatsapp")
                context.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                try {
                    val webUrl = url.replace("whatsapp://", "https://wa.me/")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                    context.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir WhatsApp/navegador: ${e.message}")
                    return true
                }
            }
        }

        if (url.startsWith("https://wa.me/")) {
            try {
                val uri = Uri.parse(url)
                // Slashes are stripped from the path to get the number, so /5551234 gives 5551234;
                // the text query is decoded and then encoded again, so text=hi%20there comes back
                // as ?text=hi%20there on the rebuilt link.
                val phone = uri.path?.replace("/", "") ?: ""
                val text = uri.getQueryParameter("text") ?: ""
                val deepLink = if (text.isNotEmpty()) {
                    "https://wa.me/$phone?text=${Uri.encode(text)}"
                } else {
                    "https://wa.me/$phone"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                intent.setPackage("com.whatsapp")
                context.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir navegador (wa.me fallback): ${e.message}")
                    return true
                }
            }
        }

        if (url.startsWith("https://api.whatsapp.com/send")) {
            try {
                val uri = Uri.parse(url)
                // This form carries the number in the phone query parameter instead of the path
                // and is rebuilt into the same short link, so ?phone=5551234 ends up as /5551234.
                val phone = uri.getQueryParameter("phone") ?: ""
                val text = uri.getQueryParameter("text") ?: ""
                val deepLink = if (text.isNotEmpty()) {
                    "https://wa.me/$phone?text=${Uri.encode(text)}"
                } else {
                    "https://wa.me/$phone"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                intent.setPackage("com.whatsapp")
                context.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir navegador (API fallback): ${e.message}")
                    return true
                }
            }
        }

        // Group invite links are tried with the pinned package, then as a plain view intent.
        if (url.startsWith("https://chat.whatsapp.com/")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.whatsapp")
                context.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir grupo de WhatsApp: ${e.message}")
                    return true
                }
            }
        }

        if (url.startsWith("https://t.me/") || url.startsWith("http://t.me/")) {
            try {
                // Only the pinned attempt uses the https-normalised URL; the fallback opens the
                // URL as given.
                val normalized = url.replace("http://t.me/", "https://t.me/")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(normalized))
                intent.setPackage("org.telegram.messenger")
                context.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir Telegram: ${e.message}")
                    return true
                }
            }
        }

        if (url.startsWith("mailto:")) {
            try {
                // ACTION_SENDTO targets mail composers first; ACTION_VIEW is the fallback.
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                return true
            } catch (ignored: Exception) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: Exception) {
                    logError("Error al abrir correo: ${e.message}")
                    return true
                }
            }
        }

        // Matching below uses the lowercased URL, so case in hosts or extensions makes no
        // difference.
        val urlLower = url.lowercase()

        val appStoreUrls = listOf(
            "play.google.com",
            "market.android.com",
            "apps.apple.com",
            "itunes.apple.com",
            "appgallery.huawei.com",
            "galaxy.store",
            "amazon.com/appstore",
            "f-droid.org",
            "aptoide.com",
            "apkmirror.com",
            "apkpure.com"
        )

        // Any listed store host found anywhere in the URL sends it outside.
        if (appStoreUrls.any { urlLower.contains(it) })  return openExternally(url)


        val fileDownloadExtensions = listOf(
            ".apk", ".ipa", ".exe", ".dmg", ".zip", ".rar", ".7z",
            ".deb", ".rpm"
        )


        if (fileDownloadExtensions.any { urlLower.endsWith(it) }) {
            return openExternally(url)
        }

        val specificDownloadPaths = listOf(
            "/download", "/downloads", "/update", "/updates",
            "/install", "/installer"
        )

        val isSpecificDomain = urlLower.contains("downloads-host.example") ||
                urlLower.contains("192.168.56.1")

        val hasDownloadPath = specificDownloadPaths.any { urlLower.contains(it) }

        // Download-like paths only count on the two hosts checked above; the same path on any
        // other host stays in the WebView.
        if (isSpecificDomain && hasDownloadPath) {
            return openExternally(url)
        }

        // Schemes the WebView cannot load (tel:, sms:, market:, intent: and the like) open outside.
        val scheme = Uri.parse(url).scheme?.lowercase()
        // A URL that parses without a scheme gives null, which is not in the list, so it also
        // opens externally.
        if (scheme !in listOf("http", "https", "data", "about")) return openExternally(url)

        // Every prefix here already returned earlier, so for a URL reaching this point only
        // data:text/html fails the check and gets no timer.
        if (!url.startsWith("data:text/html") &&
            !url.startsWith("whatsapp://") &&
            !url.startsWith("https://wa.me/") &&
            !url.startsWith("https://api.whatsapp.com/send") &&
            !url.startsWith("https://chat.whatsapp.com/") &&
            !url.startsWith("https://t.me/") &&
            !url.startsWith("http://t.me/") &&
            !url.startsWith("mailto:")) {
            // Arms the same watchdog as onPageStarted, so the timer starts at the moment of
            // navigation; onPageStarted later cancels it and arms it again.
            loadFailed = false
            callback?.invoke(true)

            if (view != null) {
                cancelTimeout()
                timeoutHandler = android.os.Handler(android.os.Looper.getMainLooper())
                timeoutRunnable = Runnable {
                    loadFailed = true
                    view.stopLoading()
                    loadErrorPage(view, initialUrl ?: view.url ?: "")
                }
                timeoutHandler!!.postDelayed(timeoutRunnable!!, timeoutMillis)
            }
        }

        // Returns the base WebViewClient result, which lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
