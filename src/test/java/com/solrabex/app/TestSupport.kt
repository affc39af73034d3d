package com.solrabex.app

import android.os.Looper
import com.solrabex.stubs.FlightsApiStub
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path
import java.nio.file.Paths

/** The flights API stand-in on the port of the app's base URL setting. */
fun startStub(data: Path = Paths.get("stubs/flights-data.json")) =
    FlightsApiStub(FlightsApiStub.portOf(BuildConfig.API_BASE_URL), data)

/** Runs the main looper, with real time passing, until [done] holds (network and Room work off the main thread). */
fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        // check throws IllegalStateException with "timed out" once the deadline passes, so a
        // condition that is never met fails the test rather than hanging. With the 10 000 ms
        // default and a 20 ms sleep per round, this happens after at most about 500 rounds.
        check(System.currentTimeMillis() < end) { "timed out" }
        Screens.idle(20)
        Thread.sleep(20)
    }
}

/** A device on Wi-Fi with internet, as ApiClient.hasNetworkConnection reads it. */
fun onWifi(context: android.content.Context) {
    val cm = context.getSystemService(android.net.ConnectivityManager::class.java)!!
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    for (capability in listOf(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) shadowOf(caps).addCapability(capability)
    // Attaches the capabilities to whatever network is currently active, so a lookup of
    // cm.activeNetwork's capabilities sees Wi-Fi with internet, validated and not a VPN.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Each test gets its own database file, so the app's database singleton is dropped between tests. */
fun resetDatabase() {
    // Reads the static field instance by reflection. If no database has been opened yet, the field
    // is null, the close is skipped, and the field is set to null again.
    val field = com.solrabex.app.data.database.AppDatabase::class.java.getDeclaredField("instance")
    field.isAccessible = true
    (field.get(null) as com.solrabex.app.data.database.AppDatabase?)?.close()
    field.set(null, null)
}

private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

/** Starts [type] as the system would; [finishActivities] ends it after the test. */
fun <T : android.app.Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T =
    org.robolectric.Robolectric.buildActivity(type, intent).also { started += it }.setup().get().also { Screens.idle() }

/**
 * Destroys the activities a test started and runs what their coroutines left on the main thread,
 * so that Compose's main-thread dispatcher starts the next test with nothing pending.
 */
fun finishActivities() {
    // runCatching keeps a controller that fails to pause, stop or destroy from stopping the others
    // from being ended or the list from being cleared.
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
    // Five rounds each advance the main looper's clock by 200 ms with a 20 ms real pause between
    // them, giving about 1 s of looper time for delayed posts to run.
    repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); Thread.sleep(20) }
}
