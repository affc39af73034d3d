/*
 * Drives MainActivity and the functions behind its WebView screen. It covers start-up cleanup and
 * the permission request, the web app URL with its ids, the loading spinner and its timeouts, and
 * link routing out of the WebView. It also covers HTTP 426 handling, the top bar's buttons and
 * dialogs, throttled refresh and the five-minute auto-refresh. Screen content is read through
 * Screens, and the WebView is found by searching the decor view. Timing tests either pause
 * Choreographer frames and move the main looper clock by hand, or call the underlying functions
 * inside runTest on virtual time. tearDown unpauses frames so one test's pause does not carry into
 * the next.
 */
package com.solrabex.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.webview.LinkInterceptWebViewClient
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        resetDatabase()
        onWifi(context)
    }
    @After fun tearDown() {
        finishActivities()
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
    }

    /**
     * Depth-first search for the first WebView under view. A leaf that is not a ViewGroup throws a
     * ClassCastException, which runCatching turns into null. firstNotNullOf throws if no child
     * yields a WebView.
     */
    private fun webView(view: View): WebView =
        (view as? WebView) ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { webView(g.getChildAt(it)) }.getOrNull() } }

    /** Frames run only as the test moves the clock, so the spinner's animation doesn't run it past the timeouts. */
    private fun pauseFrames() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

    /**
     * The spinner counts as shown when any semantics node, in the activity or an open dialog,
     * carries progress range info, indeterminate included.
     */
    private fun loading(activity: MainActivity) =
        Screens.allNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    @Test
    fun startCleansUpStartsMonitoringAndLoadsTheWebAppWithItsIds() {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Two notifications with ids 1 and 7 are posted before launch. After start-up only id 1
        // may remain active.
        val any = Notification.Builder(context, "c").setSmallIcon(R.drawable.ic_stat_airplane).build()
        manager.notify(1, any)
        manager.notify(7, any)
        pauseFrames()
        val activity = launch(MainActivity::class.java)
        Screens.idle()
        assertEquals(listOf(1), manager.activeNotifications.map { it.id })
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertEquals("com.solrabex.app.service.FlightMonitoringService", shadowOf(activity).nextStartedService.component!!.className)

        val web = webView(activity.window.decorView)
        val uuid = AlertRepository(context).getOrCreateUUID()
        // The URL must carry the same uuid the repository hands out, plus the app version, as
        // query parameters.
        assertEquals("https://webapp.example?app_uuid=$uuid&app_version=1.1", shadowOf(web).lastLoadedUrl)
        assertTrue(loading(activity))
        // Robolectric's WebView loads nothing, so the test calls the client's page callbacks
        // itself. onPageFinished must hide the spinner.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        Screens.idle()
        assertFalse(loading(activity))
    }

    @Test
    fun pageThatNeverLoadsShowsTheErrorPageAfterFifteenSeconds() {
        pauseFrames()
        val activity = launch(MainActivity::class.java)
        val web = webView(activity.window.decorView)
        // At 14 s the spinner still shows. Two more seconds pass the 15-second limit, and the
        // error page is loaded as data.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(14))
        assertTrue(loading(activity))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("No se pudo cargar la página"))
        assertFalse(loading(activity))
    }

    @Test
    fun loadStillRunningAfterTwentySecondsIsStopped() = kotlinx.coroutines.test.runTest {
        // The WebView starts disabled so the test can see the job enable it again when it gives
        // up.
        val web = WebView(context).apply { isEnabled = false }
        val loading = mutableStateOf(true)
        // backgroundScope cancels the job when the test body ends.
        backgroundScope.launch { webViewTimeoutJob(context, loading, mutableStateOf(web)) }
        testScheduler.advanceTimeBy(19_999)
        assertTrue(loading.value)
        testScheduler.advanceTimeBy(2)
        assertFalse(loading.value)
        assertTrue(web.isEnabled)
    }

    /**
     * A minimal request for the client's callbacks; mainFrame = false models a subresource
     * request.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksToChatsMailStoresAndDownloadsOpenOutsideOthersLoadInside() {
        val activity = launch(MainActivity::class.java)
        val web = webView(activity.window.decorView)
        val client = shadowOf(web).webViewClient
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit                   // the permission request at start
        // Maps each URL to the package its intent must name. Chat links go to their app by
        // package. Mail, phone, store and APK links name none and leave through a view, send-to or
        // chooser intent.
        val outside = mapOf(
            "whatsapp://send?phone=5355550101" to "com.whatsapp",
            "https://t.me/solrabex" to "org.telegram.messenger",
            "mailto:ayuda@webapp.example" to null,
            "tel:+5355550101" to null,
            "https://play.google.com/store/apps/details?id=x" to null,
            "https://webapp.example/files/app.apk" to null
        )
        for ((url, pkg) in outside) {
            // true means the WebView does not load the URL itself; the message names the failing
            // URL.
            assertTrue(url, client.shouldOverrideUrlLoading(web, request(url)))
            val started = app.nextStartedActivity
            assertEquals(url, pkg, started.`package`)
            assertTrue(url, started.action == Intent.ACTION_VIEW || started.action == Intent.ACTION_SENDTO || started.action == Intent.ACTION_CHOOSER)
        }
        // An ordinary web app page returns false and starts nothing, so the WebView loads it in
        // place.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://webapp.example/vuelos")))
        assertEquals(null, app.nextStartedActivity)
    }

    @Test
    fun upgradeRequiredOnTheMainFrameRunsTheUpgradeCheck() {
        val activity = launch(MainActivity::class.java)
        val web = webView(activity.window.decorView)
        val response = WebResourceResponse("text/html", "UTF-8", 426, "Upgrade Required", emptyMap(), null)
        // Both a subresource and a main-frame 426 are reported; the test only requires the
        // main-frame path to end on the error page.
        shadowOf(web).webViewClient.onReceivedHttpError(web, request("https://webapp.example/", mainFrame = false), response)
        shadowOf(web).webViewClient.onReceivedHttpError(web, request("https://webapp.example/"), response)
        // the web app can't be reached from here, so the check ends on the error page
        waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("No se pudo cargar") == true }
    }

    @Test
    fun barShowsUnreadCountAndOpensNotificationsAlertAndRefresh() {
        // One unread item, so the bar's badge should read 1.
        runBlocking { AlertRepository(context).insertNotification(NotificationItem(type = "flight", itemId = 1, fecha = "2027-01-10", precio = "1 RUB", aerolinea = "A")) }
        val activity = launch(MainActivity::class.java)
        val root = activity.window.decorView
        waitFor { Screens.texts(root).contains("1") }

        Screens.click(root, "desc:Notificaciones")
        assertTrue(Screens.texts(root).contains("Notificaciones"))
        Screens.click(root, "CERRAR")

        Screens.click(root, "Crear alerta")
        assertTrue(Screens.texts(root).contains("Crear Alerta de Vuelo"))
        Screens.click(root, "Volver")

        val web = webView(root)
        // Actualizar opens the auto-refresh dialog.
        Screens.click(root, "Actualizar")
        assertTrue(Screens.texts(root).contains("No volver a mostrar"))
        // Ticking "No volver a mostrar" and accepting must store show_auto_refresh_dialog as
        // false, reload once and close the dialog.
        Screens.toggle(root)
        Screens.click(root, "Aceptar")
        assertFalse(AlertRepository(context).sharedPreferences.getBoolean("show_auto_refresh_dialog", true))
        assertEquals(1, shadowOf(web).reloadInvocations)
        assertFalse(Screens.texts(root).contains("Actualización Automática"))
    }

    @Test
    fun refreshRunsOneAtATimeAndNotAgainWithinTheInterval() {
        val isRefreshing = mutableStateOf(false)
        val lastRefreshTime = mutableStateOf(0L)
        val web = WebView(context)
        val repository = AlertRepository(context)
        val api = ApiClient(context)
        // refreshWebViewIfDue takes its state as MutableState holders, so the test can change
        // isRefreshing and lastRefreshTime between calls. 5000 is the minimum gap in ms between
        // refreshes.
        fun refresh() = refreshWebViewIfDue(context, 5000L, kotlinx.coroutines.MainScope(), repository, "https://webapp.example", isRefreshing, lastRefreshTime,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(web), api, mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(false))
        refresh()
        refresh()                                                      // one is still running
        assertEquals(1, shadowOf(web).reloadInvocations)
        isRefreshing.value = false
        refresh()                                                      // under 5 s since the last one
        assertEquals(1, shadowOf(web).reloadInvocations)
        // Moving the last refresh back by 5000 ms makes the gap elapse without waiting.
        lastRefreshTime.value -= 5000
        refresh()
        assertEquals(2, shadowOf(web).reloadInvocations)

        // the error page, loaded with no base URL, reports about:blank: the web app is loaded again
        web.loadDataWithBaseURL(null, "<html></html>", "text/html", "UTF-8", "about:blank")
        isRefreshing.value = false
        lastRefreshTime.value -= 5000
        refresh()
        // The reload count stays at 2: from about:blank the web app URL is loaded again instead of
        // reloading.
        assertEquals(2, shadowOf(web).reloadInvocations)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://webapp.example?app_uuid="))
    }

    @Test
    fun autoRefreshEveryFiveMinutesWhileResumedOnTheMainPageOnly() = kotlinx.coroutines.test.runTest {
        val web = WebView(context)
        val isRefreshing = mutableStateOf(false)
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        // The observer is handed this test's scope, so its five-minute loop runs on virtual time.
        val observer = AutoRefreshLifecycleObserver(kotlin.jvm.internal.Ref.ObjectRef(), this, "https://webapp.example", context, mutableStateOf(web),
            isRefreshing, AlertRepository(context), mutableStateOf(0L), mutableStateOf(false), mutableStateOf(false), ApiClient(context),
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(false))
        owner.lifecycle.addObserver(observer)
        // The move from STARTED to RESUMED starts the loop.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // 300000 ms minus 1 brings no reload; 2 ms more passes the first tick.
        testScheduler.advanceTimeBy(5 * 60_000L - 1)
        assertEquals(0, shadowOf(web).reloadInvocations)
        testScheduler.advanceTimeBy(2)
        assertEquals(1, shadowOf(web).reloadInvocations)

        // Reset by hand because no page finishes loading here to clear the flag.
        isRefreshing.value = false
        shadowOf(web).pushEntryToHistory("https://webapp.example/ofertas")
        web.loadUrl("https://webapp.example/ofertas")                  // not the main page: skipped
        testScheduler.advanceTimeBy(5 * 60_000L)
        assertEquals(1, shadowOf(web).reloadInvocations)

        owner.lifecycle.currentState = Lifecycle.State.STARTED                   // paused: the loop stops
        web.loadUrl("https://webapp.example/")
        // Fifteen minutes back on the main page bring no reload, so the loop ended when the
        // lifecycle left RESUMED.
        testScheduler.advanceTimeBy(15 * 60_000L)
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

    @Test
    fun notificationTapOpensTheNotificationsAtStartAndWhileRunning() {
        val open = Intent(context, MainActivity::class.java).putExtra("open_notifications", true)
        // setup takes the activity to resumed with the tap's extra already in its intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, open).setup()
        val root = controller.get().window.decorView
        waitFor { Screens.texts(root).contains("No hay notificaciones") }
        // After handling, the extra is removed from the activity's intent.
        assertFalse(controller.get().intent.hasExtra("open_notifications"))
        Screens.click(root, "CERRAR")
        assertFalse(Screens.texts(root).contains("No hay notificaciones"))

        // newIntent delivers a tap while the activity is already running, and the list must open
        // again.
        controller.newIntent(Intent(context, MainActivity::class.java).putExtra("open_notifications", true))
        waitFor { Screens.texts(root).contains("No hay notificaciones") }
        controller.pause().stop().destroy()
    }
}
