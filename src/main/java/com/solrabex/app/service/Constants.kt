package com.solrabex.app.service

import com.solrabex.app.BuildConfig

/** Timing of the foreground monitoring loop. */
object Constants {
    /** "Cada 30 segundos" in debug builds, "Cada 5 minutos" in release builds. */
    val MONITORING_INTERVAL_MILLIS: Long = if (BuildConfig.DEBUG) 30_000L else 5 * 60_000L

    /** Length of one monitoring window in debug builds, in whole minutes. */
    const val MAX_MONITORING_MINUTES_DEBUG = 5L

    /** Length of one monitoring window in release builds, in whole seconds. */
    const val MAX_MONITORING_SECONDS_RELEASE = 60 * 60L
}
