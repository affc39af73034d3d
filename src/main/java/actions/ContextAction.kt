/*
 * Turns a notification into a WhatsApp chat through openWhatsApp, passing the item's number and
 * route; an item without a number does nothing.
 */
package actions

import android.content.Context
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.ui.openWhatsApp

/** A notification's contact action: a WhatsApp chat with the item's number about its route. */
class ContextAction(private val context: Context, private val kind: Int) : (NotificationItem) -> Unit {
    override fun invoke(item: NotificationItem) {
        val number = item.whatsappNumber
        if (!number.isNullOrEmpty()) openWhatsApp(context, number, item.origen, item.destino)
    }
}
