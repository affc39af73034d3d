/*
 * Runs a single flight check per WorkManager run; a false result from checkFlights becomes
 * Result.retry, so WorkManager runs the work again after its backoff.
 */
package com.solrabex.app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solrabex.app.service.FlightAlertChecker

/** The WorkManager fallback of FlightMonitoringService: one flight check per run. */
class FlightMonitoringWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result =
        if (FlightAlertChecker.checkFlights(applicationContext)) Result.success() else Result.retry()
}
