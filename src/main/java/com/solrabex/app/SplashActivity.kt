/*
 * Hosts the splash screen by enabling edge-to-edge before setting Compose content, which receives
 * this activity itself.
 */
package com.solrabex.app

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent

/**
 * Suppresses the lint warning raised for a custom splash screen activity.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

setContent {
            SplashScreenContent(activity = this)

        }
    }
}
