/*
 * Builds the self-contained fallback page with inline styles and a Reintentar link back to the URL
 * that failed.
 */
package common

import android.content.Context
import android.text.TextUtils

/** The local page shown in the web view when the web app cannot be loaded. */
object ErrorPages {
    fun errorPageHtml(context: Context, url: String): String {
        // Escaping keeps a quote, ampersand or angle bracket in the URL inside the href value
        // instead of ending it early.
        val link = TextUtils.htmlEncode(url)
        return """<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Sin conexión</title></head>
<body style="font-family:sans-serif;text-align:center;padding:48px 24px;color:#222">
<h2>No se pudo cargar la página</h2>
<p>Revisa tu conexión a internet e inténtalo de nuevo.</p>
<p><a href="$link" style="display:inline-block;padding:12px 24px;background:#6650A4;color:#fff;border-radius:8px;text-decoration:none">Reintentar</a></p>
</body></html>"""
    }
}
