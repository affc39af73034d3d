/*
 * Checks the splash screen's timing: the logo shows at once, the activity is still running 1.5 s
 * in, and by about 2.3 s it has started MainActivity and is finishing. The intent it started then
 * opens a main screen that shows the notifications button. The two sleeps bracket the two-second
 * delay from both sides, and tearDown ends the activities so that no pending work carries into
 * later tests.
 */
package com.solrabex.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After fun tearDown() = finishActivities()

    @Test
    fun splashShowsLogoThenOpensMainAfterTwoSeconds() {
        val splash = launch(SplashActivity::class.java)
        Screens.idle()
        assertTrue(Screens.texts(splash.window.decorView).contains("desc:SolraBex"))

        // Compose's delay runs on the real clock (the UI dispatcher has no delay of its own)
        Thread.sleep(1500)
        Screens.idle()
        assertFalse(splash.isFinishing)
        Thread.sleep(800)
        Screens.idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = launch(MainActivity::class.java, next)
        Screens.idle()
        assertTrue(Screens.texts(main.window.decorView).contains("desc:Notificaciones"))
    }
}
