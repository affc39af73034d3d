/*
 * After two seconds, starts MainActivity and finishes the splash so Back won't return to it.
 */
package com.solrabex.app

import android.content.Intent

suspend fun splashNavigationJob(activity: SplashActivity) {
    kotlinx.coroutines.delay(2000)
    val intent = Intent(activity, MainActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
}
