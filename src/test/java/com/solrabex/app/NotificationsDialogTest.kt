/*
 * Checks the notifications dialog opened from MainActivity's bar over two stored items. One is an
 * Aeroflot flight with a WhatsApp number, created at 1000; the other is a Cubana offer without
 * one, created at 2000. open waits for the unread badge, opens the dialog and waits for the list.
 * Each test then clicks through Screens and polls the store with stored until it reflects the
 * action. One test calls DelayedNotificationDelete directly to check that it removes the row it
 * was given, not whatever sits at that index later.
 */
package com.solrabex.app

import android.content.Context
import android.content.Intent
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the list's cards draw vector icons, which legacy graphics can't
class NotificationsDialogTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val repository by lazy { AlertRepository(context) }

    @Before fun setUp() {
        resetDatabase()
        runBlocking {
            repository.insertNotification(NotificationItem(type = "flight", itemId = 501, fecha = "2027-01-10", precio = "52000 RUB", origen = "Moscú", destino = "La Habana", aerolinea = "Aeroflot", whatsappNumber = "+53 5555 0101", createdAt = 1000))
            repository.insertNotification(NotificationItem(type = "offer", itemId = 901, fecha = "2027-01-15", precio = "45000 RUB", origen = "Moscú", destino = "La Habana", aerolinea = "Cubana", createdAt = 2000))
        }
    }

    @After fun tearDown() = finishActivities()

    private fun stored() = runBlocking { repository.getAllNotifications().first() }

    private fun open(): android.view.View {
        val root = launch(MainActivity::class.java).window.decorView
        // waitFor keeps polling, so the badge has time to load from the database.
        waitFor { Screens.texts(root).contains("2") }                  // the unread badge
        Screens.click(root, "desc:Notificaciones")
        waitFor { Screens.texts(root).contains("Aerolínea: Aeroflot") }
        return root
    }

    @Test
    fun listMarksReadContactsDeletesOneAndAll() {
        val root = open()
        val texts = Screens.texts(root)
        assertTrue(texts.indexOf("Aerolínea: Cubana") < texts.indexOf("Aerolínea: Aeroflot")) // newest first
        assertEquals(1, texts.count { it == "📱 Contactar por WhatsApp" })  // the offer has no number

        Screens.click(root, "📱 Contactar por WhatsApp")
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The wa.me link keeps only the number's digits and carries a URL-encoded greeting naming
        // the route.
        assertEquals("https://wa.me/5355550101?text=Hola%2C%20me%20interesa%20el%20vuelo%20Mosc%C3%BA%20-%20La%20Habana", chat.dataString)
        // Contacting marks that flight as read.
        waitFor { stored().single { it.itemId == 501 }.isRead }

        Screens.click(root, "desc:Marcar como leído")                  // only the offer is left unread
        waitFor { stored().all { it.isRead } }

        // The first delete button found is clicked; one stored row and one card must disappear.
        Screens.click(root, "desc:Eliminar notificación")
        waitFor { stored().size == 1 }
        waitFor { Screens.texts(root).count { it.startsWith("Aerolínea:") } == 1 }

        // The toolbar icon only asks for confirmation; the second click hits the dialog button
        // with the same label.
        Screens.click(root, "desc:Eliminar todas")
        Screens.click(root, "Eliminar todas")
        waitFor { stored().isEmpty() }
        waitFor { Screens.texts(root).contains("No hay notificaciones") }
    }

    @Test
    fun deleteTakesTheRowTappedEvenIfTheListChangesDuringItsAnimation() {
        val list = androidx.compose.runtime.mutableStateOf(stored())          // Cubana, Aeroflot
        runBlocking {
            // Asks to delete index 1, Aeroflot in the list as it stands. yield lets the call start
            // before the list changes.
            val delete = launch { com.solrabex.app.ui.DelayedNotificationDelete(repository, 1, list) }
            yield()
            // The new item exists only in the list, not in the store, and pushes Aeroflot from
            // index 1 to 2.
            list.value = listOf(NotificationItem(type = "offer", itemId = 902, fecha = "2027-01-20", precio = "1 RUB", aerolinea = "Cubana")) + list.value
            delete.join()
        }
        // Only the offer is left, so the delete removed the row it saw at the start rather than
        // the new index 1.
        assertEquals(listOf(901), stored().map { it.itemId })
    }

    @Test
    fun markAllReadClearsTheBadge() {
        val root = open()
        // This button must leave no unread item in the store.
        Screens.click(root, "desc:Eliminar leídas")
        waitFor { stored().none { !it.isRead } }
        Screens.click(root, "CERRAR")
        // Once the dialog is closed, neither 2 nor 1 is on screen, so the badge is gone.
        waitFor { !Screens.texts(root).contains("2") }
        assertFalse(Screens.texts(root).contains("1"))
    }
}
