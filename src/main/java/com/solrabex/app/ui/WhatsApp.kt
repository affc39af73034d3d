/*
 * Builds a wa.me chat link with a prefilled route message and opens it from any context.
 */
package com.solrabex.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a WhatsApp chat with [number] (digits only, as wa.me wants them) with a message about the
 * route; with no route known the message leaves it out.
 */
fun openWhatsApp(context: Context, number: String, origen: String?, destino: String?) {
    // A missing end is dropped: origen MAD with no destino gives just MAD.
    val route = listOfNotNull(origen, destino).joinToString(" - ")
    val text = if (route.isEmpty()) "Hola, me interesa este vuelo" else "Hola, me interesa el vuelo $route"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${number.filter { it.isDigit() }}?text=${Uri.encode(text)}"))
    // Needed when context is not an activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
