/*
 * Answers the page's JavaScript alerts with a native dialog; Aceptar confirms the pending alert
 * and cancelling the dialog cancels it.
 */
package app.webview

import android.app.AlertDialog
import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Shows the web app's JavaScript alert() messages in a native dialog. */
class AlertWebChromeClient(private val context: Context) : WebChromeClient() {
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("Aceptar") { _, _ -> result.confirm() }
            .setOnCancelListener { result.cancel() }
            .show()
        // True tells WebView the alert is handled here, so it shows no dialog of its own.
        return true
    }
}
