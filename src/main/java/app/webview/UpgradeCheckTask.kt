/*
 * Asks a URL again with one plain HTTP request on the calling thread, then posts only the WebView
 * call to the view's thread, choosing between the server's 426 page, the client's error page and a
 * normal load.
 */
package app.webview

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs off the main thread after the web app answered 426 (Upgrade Required): asks the URL again
 * and, while it still answers 426, shows the server's page about the required update; a 426
 * without a page, or a failed request, shows the error page, and any other answer loads the URL.
 */
class UpgradeCheckTask(
    private val url: String,
    private val view: WebView,
    private val client: LinkInterceptWebViewClient
) : Runnable {
    override fun run() {
        // Status 0 stands for no answer: it stays or becomes 0 when opening or reading the
        // connection throws.
        var status = 0
        var page: String? = null
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            try {
                status = connection.responseCode
                // HttpURLConnection gives the body of a 4xx answer through errorStream, not
                // inputStream; a missing stream leaves page null.
                if (status == 426) page = connection.errorStream?.bufferedReader()?.use { it.readText() }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            status = 0
        }
        view.post {
            when {
                status == 426 && !page.isNullOrBlank() ->
                    view.loadDataWithBaseURL(url, page!!, "text/html", "UTF-8", null)
                status == 426 || status == 0 -> client.loadErrorPage(view, url)
                else -> view.loadUrl(url)
            }
        }
    }
}
