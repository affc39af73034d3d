/*
 * Exercises the app's server-facing jobs against the local stub. It covers registration and config
 * caching at activity start, retrying a failed registration, and the currency check that reopens
 * an alert whose currency was dropped. It also covers crash reports from the uncaught-exception
 * handler, the device uuid, and migrating a version-1 database. Tests open the server with
 * startStub inside use; calls outside that block reach none, which is how the failure paths are
 * produced.
 */
package com.solrabex.app

import android.content.Context
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.database.AppDatabase
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    private val context: Context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Before fun setUp() { resetDatabase(); onWifi(context) }
    @After fun tearDown() = finishActivities()

    @Test
    fun mainActivityRegistersOnceAndCachesTheConfig() {
        startStub().use { stub ->
            launch(MainActivity::class.java)
            val repository = AlertRepository(context)
            // Waits for both the single registration request and the cached config.
            waitFor { stub.registrations().size == 1 && repository.getApiParameters() != null }
            // The registration body sends the same uuid the repository hands out.
            assertEquals(repository.getOrCreateUUID(), stub.registrations()[0].get("uuid").asString)
            // The stub's routes leave from SVO and LED only.
            assertEquals(listOf("SVO", "LED"), repository.getApiParameters()!!.routes.map { it.origen }.distinct())

            launch(MainActivity::class.java)
            // A second launch gets a full second of real time and must still not register again.
            val settled = System.currentTimeMillis() + 1000
            waitFor { System.currentTimeMillis() > settled }
            assertEquals(1, stub.registrations().size)
        }
    }

    @Test
    fun failedRegistrationIsRetriedOnTheNextCall() = runBlocking {
        val repository = AlertRepository(context)
        // A failed registration returns false and leaves app_registered unset, so the next call
        // tries again.
        assertFalse(repository.registerAppIfNeeded())                 // server down
        assertFalse(repository.sharedPreferences.getBoolean("app_registered", false))
        startStub().use { stub ->
            assertTrue(repository.registerAppIfNeeded())
            assertEquals(1, stub.registrations().size)
        }
    }

    @Test
    fun droppedCurrencyOpensTheAlertDialogWithAWarning() {
        // EUR is not a served currency, so at start the alert form opens in edit mode with a
        // warning.
        val eur = FlightAlert(fechaDesde = "2027-01-01", fechaHasta = "2027-01-31", precioMaximo = 500, moneda = "EUR", origen = "SVO", destino = "HAV")
        runBlocking { AlertRepository(context).insertAlert(eur) }
        startStub().use {
            val activity = launch(MainActivity::class.java)
            waitFor { Screens.texts(activity.window.decorView).contains("Editar Alerta de Vuelo") }
            val texts = Screens.texts(activity.window.decorView)
            assertTrue(texts.toString(), texts.any { it.contains("moneda") && it.contains("EUR") || it.contains("Se actualizó la moneda de 1 alerta") })
            // the form falls back to the first served currency and drops the old price
            assertTrue(texts.contains("RUB") && !texts.contains("EUR") && !texts.contains("500"))
        }
    }

    @Test
    fun configFailureKeepsTheCacheAndUnsuccessfulRepliesAreRejected() = runBlocking {
        val repository = AlertRepository(context)
        val api = ApiClient(context)
        // loadConfig returns null with no server.
        assertNull(api.loadConfig())                                  // server down
        startStub().use { assertNotNull(api.loadConfig()?.also { repository.saveApiParameters(it) }) }
        // A later failure leaves the parameters cached from the one success in place, with both
        // currencies.
        assertNull(api.loadConfig())
        assertEquals(2, repository.getApiParameters()!!.currencies.size)
        startStub().use { assertFalse(api.registerApp("")) }         // the server answers success: false
    }

    @Test
    fun currencyCheckReturnsTheActiveAlertsWithoutAServedCurrency() = runBlocking {
        val repository = AlertRepository(context)
        // Only active alerts are checked. RUB is served and EUR is not; the inactive GBP alert is
        // skipped even though it is not served.
        repository.insertAlert(FlightAlert(moneda = "RUB"))
        repository.insertAlert(FlightAlert(moneda = "EUR"))
        repository.insertAlert(FlightAlert(moneda = "GBP", isActive = false))
        val config = startStub().use { ApiClient(context).loadConfig()!! }
        assertEquals(listOf("EUR"), repository.validateAlertCurrencies(config).map { it.moneda })
    }

    @Test
    fun uncaughtExceptionSendsACrashReportThenThePreviousHandlerRuns() {
        startStub().use { stub ->
            var previous: Throwable? = null
            // The test's handler is installed first; app.onCreate then puts its own in front, and
            // that handler must pass the throwable on.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> previous = e }
            val app = context as SolraBexApplication
            app.onCreate()                                            // installs the crash handler in front of ours
            val crash = Thread { throw IllegalStateException("boom") }
            // The exception escapes a new thread, so the default handler runs. The checks after
            // join expect the report to be in without waiting.
            crash.start()
            crash.join()
            assertEquals("boom", previous?.message)
            val report = stub.crashReports().single()
            assertEquals("boom", report.get("error_message").asString)
            assertTrue(report.get("stack_trace").asString.contains("IllegalStateException"))
            assertEquals("1.0", report.get("app_version").asString)
            assertTrue(report.get("sistema_operativo").asString.startsWith("Android"))
            assertTrue(report.has("dispositivo_info") && report.get("contexto_adicional").asString.contains("Thread"))
        }
    }

    @Test
    fun uuidComesFromTheAndroidIdWithAStableFallback() {
        val resolver = context.contentResolver
        val repository = AlertRepository(context)
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The uuid is the name-based UUID that UUID.nameUUIDFromBytes makes from the ANDROID_ID's
        // bytes.
        assertEquals(java.util.UUID.nameUUIDFromBytes("a1b2c3d4e5f60718".toByteArray()).toString(), repository.getOrCreateUUID())

        // With this second ANDROID_ID value, the repository returns a UUID-shaped fallback
        // instead.
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        repository.sharedPreferences.edit().remove("app_uuid").commit()
        val fallback = repository.getOrCreateUUID()
        assertTrue(fallback, Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}").matches(fallback))
        repository.sharedPreferences.edit().remove("app_uuid").commit()
        // The fallback must come back unchanged even after app_uuid is removed from the
        // preferences.
        assertEquals(fallback, repository.getOrCreateUUID())
    }

    @Test
    fun versionOneDatabaseOpensAtSevenWithItsRows() = runBlocking {
        // Builds a version-1 file by hand: flight_alerts without moneda or origen columns, and one
        // row with a NULL tipoVuelo.
        val path = context.getDatabasePath("solrabex_database").apply { parentFile!!.mkdirs() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            db.execSQL("CREATE TABLE flight_alerts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fechaDesde TEXT, fechaHasta TEXT, precioMaximo INTEGER, tipoVuelo TEXT, equipajeRequerido INTEGER NOT NULL DEFAULT 0, paisId INTEGER, aerolineaId INTEGER, aeropuertoId INTEGER, isActive INTEGER NOT NULL DEFAULT 1, createdAt INTEGER NOT NULL, serverFilterId INTEGER)")
            db.execSQL("INSERT INTO flight_alerts (fechaDesde, fechaHasta, precioMaximo, tipoVuelo, createdAt) VALUES ('2027-01-01', '2027-01-31', 50000, NULL, 1)")
            db.version = 1
        }
        // Opening through AppDatabase must bring the file up to version 7. The row survives with
        // moneda set to RUB, tipoVuelo to ambos, and origen null.
        val alert = AppDatabase.getDatabase(context).flightAlertDao().getAllActiveAlertsList().single()
        assertEquals(listOf("RUB", "ambos", "2027-01-01"), listOf(alert.moneda, alert.tipoVuelo, alert.fechaDesde))
        assertNull(alert.origen)
    }
}
