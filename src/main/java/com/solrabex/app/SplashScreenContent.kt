/*
 * Shows the splash screen: a full-screen white box with the logo centered at 280 dp. While it is
 * composed, a LaunchedEffect hands the activity to splashNavigationJob. The visuals and that job
 * run independently, so whatever the job does happens while the logo stays on screen.
 */
package com.solrabex.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun SplashScreenContent(activity: SplashActivity) {
    // The Unit key starts the effect once, when the composable enters composition; recomposition
    // never restarts it, and it is cancelled if the composable leaves.
    LaunchedEffect(Unit) {
        splashNavigationJob(activity)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit scales the logo to fit inside the 280 dp square while keeping its
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.splash_logo),
            contentDescription = "SolraBex",
            modifier = Modifier.size(280.dp),
            contentScale = ContentScale.Fit
        )
    }
}
