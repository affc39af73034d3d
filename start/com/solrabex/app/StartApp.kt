package com.solrabex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.startup.InitializationProvider
import com.solrabex.stubs.FlightsApiStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Paths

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
        FlightsApiStub(FlightsApiStub.portOf(BuildConfig.API_BASE_URL), Paths.get("stubs/flights-data.json")).use {
            // the host's part: the startup provider that initialises WorkManager
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrabex.app.androidx-startup")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle(300)
            save(splash.window.decorView, "1-splash.png")
            settle(2200)
            val next = shadowOf(splash).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            settle(3000)
            save(main.window.decorView, "2-main.png")
            println("splash finished: ${splash.isFinishing}; screens in ${out.absolutePath}")
        }
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun save(root: android.view.View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach { dialog ->
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File(out, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen -> ${File(out, name).absolutePath}")
    }
}
