package com.solrabex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.startup.InitializationProvider
import com.solrabex.app.service.FlightMonitoringService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (start.sh): runs the app under Robolectric, its host, against the flights API
 * stand-in, and saves a PNG of each screen it reaches in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        startStub().use {
            // the host's part: the startup provider that initialises WorkManager
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrabex.app.androidx-startup")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle(300)
            save(splash, "1-splash.png")
            // 300 + 2200 ms takes the splash past its two-second delay, so by now it has started
            // the next activity.
            settle(2200)
            val next = shadowOf(splash).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // the host's part: run the monitoring service that MainActivity asked for
            val service = shadowOf(main).nextStartedService
            // Passes no flags and a start id of 1.
            Robolectric.buildService(FlightMonitoringService::class.java, service).create().startCommand(0, 1)
            settle(4000)
            save(main, "2-main.png")
            Screens.click(main.window.decorView, "desc:Notificaciones")
            settle(1000)
            save(main, "3-notifications.png")
            println("splash finished: ${splash.isFinishing}; screens in ${out.absolutePath}")
        }
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // waitFor's timeout is one second longer than the wait, so the loop ends on the time
        // condition and not on the timed-out check.
        waitFor(millis + 1000) { System.currentTimeMillis() > end }
    }

    /** The screen as the window shows it (PixelCopy renders its hardware layers), dialogs dimmed over it. */
    private fun save(activity: android.app.Activity, name: String) {
        Screens.layoutWindows()
        val root = activity.window.decorView
        val bitmap = copy(activity.window, root)
        val canvas = Canvas(bitmap)
        // Each showing dialog gets a black layer at alpha 96 of 255 over everything drawn so far,
        // then its own copy drawn centred. For example, an 800 px tall root and a 500 px tall
        // dialog put the dialog's top at (800 - 500) / 2 = 150.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.drawBitmap(copy(dialog.window!!, view), (root.width - view.width) / 2f, (root.height - view.height) / 2f, null)
        }
        File(out, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen -> ${File(out, name).absolutePath}")
    }

    private fun copy(window: android.view.Window, view: android.view.View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var done = false
        android.view.PixelCopy.request(window, bitmap, { done = true }, android.os.Handler(Looper.getMainLooper()))
        // PixelCopy reports completion through a handler on the main looper, so the looper is
        // idled until the callback sets done.
        while (!done) shadowOf(Looper.getMainLooper()).idle()
        return bitmap
    }
}
