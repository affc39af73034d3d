/*
 * Runs the app's background flight checking under Robolectric against a local stub server. Each
 * test inserts alerts through AlertRepository, then drives one of four entry points:
 * FlightAlertChecker, FlightMonitoringService, FlightMonitorScheduler or BootReceiver. It then
 * reads back stored notification rows, posted system notifications, started services and
 * WorkManager work. Every test starts from a reset database and a Wi‑Fi connection. The stub is
 * opened with startStub and closed by use, so any check made outside that block finds no server.
 */
package com.solrabex.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import com.solrabex.app.service.BootReceiver
import com.solrabex.app.service.FlightAlertChecker
import com.solrabex.app.service.FlightMonitorScheduler
import com.solrabex.app.service.FlightMonitoringService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read on each access, so every assertion sees all notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Built on first use, which in every test comes after setUp has reset the database.
     */
    private val repository by lazy { AlertRepository(context) }
    /**
     * The alert most tests share: SVO to HAV in January 2027 for at most 60000 RUB. The stub's
     * flights and offers are counted against it.
     */
    private val havanaInJanuary = FlightAlert(fechaDesde = "2027-01-01", fechaHasta = "2027-01-31", precioMaximo = 60000, moneda = "RUB", origen = "SVO", destino = "HAV")

    @Before fun setUp() {
        resetDatabase()
        onWifi(context)
        // Runs the androidx startup provider, which initialises its registered components before
        // the scheduler and worker tests call WorkManager.getInstance.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrabex.app.androidx-startup")
    }

    @After fun tearDown() = finishActivities()

    /**
     * Takes only the first value the repository's flow emits, giving one snapshot of the stored
     * rows.
     */
    private fun stored() = runBlocking { repository.getAllNotifications().first() }

    @Test
    fun flightCheckSavesMatchingFlightsAndOffersAndNotifies() {
        runBlocking { repository.insertAlert(havanaInJanuary) }
        startStub().use { stub ->
            assertTrue(runBlocking { FlightAlertChecker.checkFlights(context) })
            // Exactly one search request is sent, and it carries the alert's currency, so one
            // active alert yields one search per check.
            assertEquals("RUB", stub.searches().single().get("moneda").asString)
        }
        // 502 is over the price, 504 and 505 are other routes; 503 is the way back
        assertEquals(setOf("flight" to 501, "flight" to 503, "offer" to 901), stored().map { it.type to it.itemId }.toSet())
        // The summary is picked by its title prefix; single fails if the check posted it twice or
        // not at all.
        val posted = notifications.single { it.extras.getString("android.title")!!.startsWith("¡Vuelos encontrados!") }
        assertTrue(posted.extras.getCharSequence("android.bigText").toString().contains("Aerolínea: Aeroflot"))
        // The tap intent carries the open_notifications flag that MainActivity reads to open its
        // notification list.
        assertTrue(shadowOf(posted.contentIntent).savedIntent.getBooleanExtra("open_notifications", false))
    }

    @Test
    fun secondCheckSkipsDuplicatesAndUpdatesAChangedOfferPrice() {
        // insertAlert returns the new row id, compared below with the updated offer's alertId.
        val alertId = runBlocking { repository.insertAlert(havanaInJanuary) }
        startStub().use { runBlocking { FlightAlertChecker.checkFlights(context) } }
        val offer = stored().single { it.type == "offer" }
        // The offer is marked read here so the second check can show that a new price makes it
        // unread again.
        runBlocking { repository.markNotificationAsRead(offer.id) }

        val cheaper = Files.createTempFile("flights", ".json").also { it.toFile().deleteOnExit() }
        // A temporary copy of the stub data where only the offer's price changes from 45000 to
        // 43000, so the second check sees the same items.
        Files.writeString(cheaper, Files.readString(Paths.get("stubs/flights-data.json")).replace("\"precio\": 45000", "\"precio\": 43000"))
        startStub(cheaper).use { runBlocking { FlightAlertChecker.checkFlights(context) } }

        // Still three rows: the flights are not stored twice, and the offer is updated in place
        // rather than added.
        assertEquals(3, stored().size)
        val updated = stored().single { it.type == "offer" }
        // The offer comes back with the new price, unread, and still tied to the same alert.
        assertEquals(listOf("43000 RUB", false, alertId), listOf(updated.precio, updated.isRead, updated.alertId))
    }

    @Test
    fun alertsInCurrenciesTheServerDroppedAreNotSearched() {
        // EUR is not among the currencies the stub's config serves, so this alert is left out of
        // the searches.
        runBlocking { repository.insertAlert(havanaInJanuary.copy(moneda = "EUR")) }
        startStub().use { stub ->
            repeat(2) { runBlocking { FlightAlertChecker.checkFlights(context) } }
            // no alert left: one general search a check, which brings every offer, tied to no alert
            assertEquals(listOf(null, null), stub.searches().map { it.get("moneda") })
        }
        assertEquals(listOf(901, 902), stored().map { it.itemId }.sorted())   // the second check adds none
        assertTrue(stored().all { it.alertId == null })
    }

    @Test
    fun serverDownSavesAndPostsNothing() {
        runBlocking { repository.insertAlert(havanaInJanuary) }
        // No stub is started, so the check cannot reach a server. It must store nothing and post
        // no summary.
        runBlocking { FlightAlertChecker.checkFlights(context) }
        assertTrue(stored().isEmpty())
        assertTrue(notifications.none { it.extras.getString("android.title")!!.startsWith("¡Vuelos encontrados!") })
    }

    @Test
    fun serviceGoesForegroundChecksFlightsAndReschedulesWhenRemoved() {
        runBlocking { repository.insertAlert(havanaInJanuary) }
        startStub().use {
            // create then startCommand runs onCreate and onStartCommand. These must put the
            // service in the foreground on its own channel and create the reminders channel.
            val controller = Robolectric.buildService(FlightMonitoringService::class.java).create().startCommand(0, 1)
            val service = controller.get()
            assertEquals("flight_monitoring_foreground_channel", shadowOf(service).lastForegroundNotification.channelId)
            assertTrue(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("flight_monitoring_reminders") != null)
            // Polls until the service's monitoring loop has made its first check, which stores the
            // same three items a direct check does.
            waitFor { stored().size == 3 }                            // the loop's first check

            // Removing the task must stop the service and hand monitoring over to WorkManager;
            // both are checked after the stub closes.
            service.onTaskRemoved(null)
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
        val works = WorkManager.getInstance(context).getWorkInfosForUniqueWork("flight_monitoring_fallback").get()
        // The fallback is unique periodic work, left ENQUEUED after the service stops.
        assertEquals(WorkInfo.State.ENQUEUED, works.single().state)
        // The hand-over also posts a notification naming the 15-minute interval, with a single
        // action labelled Configurar.
        val transition = notifications.single { it.extras.getString("android.title") == "Buscando vuelos cada 15 min" }
        assertEquals("Configurar", transition.actions.single().title)
    }

    @Test
    fun schedulerRunsTheWorkerThatChecksFlights() {
        runBlocking { repository.insertAlert(havanaInJanuary) }
        startStub().use {
            FlightMonitorScheduler.scheduleFlightMonitoring(context)
            val workManager = WorkManager.getInstance(context)
            // 15 * 60_000 ms is 900000 ms, the period the fallback work must have.
            assertEquals(15 * 60_000L, workManager.getWorkInfosForUniqueWork("flight_monitoring_fallback").get().single().periodicityInfo!!.repeatIntervalMillis)
            // The immediate one-off work is awaited for up to 20 s, since it runs a real check
            // against the stub.
            waitFor(20_000) { workManager.getWorkInfosForUniqueWork("flight_monitoring_immediate").get().single().state == WorkInfo.State.SUCCEEDED }
        }
        // the periodic run may check at the same time, so only the set of items is fixed
        assertEquals(setOf(501, 503, 901), stored().map { it.itemId }.toSet())
    }

    @Test
    fun bootCompletedSchedulesAndStartsTheServiceOtherActionsDoNothing() {
        // MY_PACKAGE_REPLACED starts nothing.
        BootReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        // BOOT_COMPLETED must start FlightMonitoringService and enqueue exactly one immediate
        // work.
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(FlightMonitoringService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("flight_monitoring_immediate").get().size)
    }
}
