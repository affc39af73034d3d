/*
 * Schedules the flight monitoring worker through WorkManager as both a one-time run and a
 * 15-minute periodic run, then posts a reminder notification. Both requests need a connected
 * network and use unique names with REPLACE, so calling this again swaps the queued work instead
 * of stacking copies. The notification step creates the reminders channel on API 26+ when it is
 * missing, picks its text from the battery optimization state, and adds a settings action when the
 * app is not exempt. Each method catches any Exception and only logs it, so the caller never sees
 * a failure. showTransitionNotification can also be called on its own.
 */
package com.solrabex.app.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.solrabex.app.MainActivity
import com.solrabex.app.R
import com.solrabex.app.worker.FlightMonitoringWorker
import java.util.concurrent.TimeUnit

object FlightMonitorScheduler {

    /**
     * A single try wraps every step, so if the first enqueue throws, the periodic request and the
     * notification are both skipped.
     */
    fun scheduleFlightMonitoring(context: Context) {
        try {
            // Both requests share this constraint, so neither run starts until a network
            // connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Worker inmediato
            val immediateWorkRequest = OneTimeWorkRequest.Builder(FlightMonitoringWorker::class.java)
                .setConstraints(constraints)
                .addTag("flight_monitoring_immediate")
                .build()
            // With REPLACE, any existing work under this unique name is cancelled and this request
            // takes its place.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "flight_monitoring_immediate",
                ExistingWorkPolicy.REPLACE,
                immediateWorkRequest
            )

            // Worker periódico de respaldo: cada 15 minutos
            val periodicWorkRequest = PeriodicWorkRequest.Builder(FlightMonitoringWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("flight_monitoring_fallback")
                .build()
            // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
            // REPLACE here restarts the periodic schedule on every call.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "flight_monitoring_fallback",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
            )

            // The notification is posted only after both enqueue calls have returned without
            // throwing.
            showTransitionNotification(context)
        } catch (e: Exception) {
            Log.e("FlightMonitorScheduler", "Error al programar WorkManager: ${e.message}")
        }
    }

    fun showTransitionNotification(context: Context) {
        try {
            // On API 33+ with notifications turned off, the method returns before any channel is
            // created or anything is posted. On older versions it goes on to notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !context.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
            ) {
                return
            }

            // Crear el canal de recordatorios si aún no existe
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notifManager = context.getSystemService(NotificationManager::class.java)!!
                val existing = NotificationChannelHelper.getRemindersChannel(notifManager)
                // The sound and description are set only when the channel is first created.
                // Android keeps a channel's sound fixed once the channel exists, so changes here
                // do not reach devices that already have it.
                if (existing == null) {
                    // Builds an android.resource URI from the package name and the raw resource
                    // id.
                    val soundUri = Uri.parse("android.resource://${context.packageName}/${R.raw.notification_hz}")
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                    val channel = NotificationChannelHelper.createRemindersChannel().apply {
                        NotificationChannelHelper.setRemindersChannelDescription(this)
                        this.setSound(soundUri, audioAttributes)
                    }
                    notifManager.createNotificationChannel(channel)
                }
            }

            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 3 keeps this PendingIntent separate from the settings one (code 4).
            // FLAG_UPDATE_CURRENT reuses an existing match instead of creating a new one.
            val pendingIntent = PendingIntent.getActivity(
                context, 3, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // On API 26+ the notification only shows if a channel with this literal id exists. The
            // id is typed out here rather than read from the helper.
            val builder = NotificationCompat.Builder(context, "flight_monitoring_reminders")
                .setContentTitle("Buscando vuelos cada 15 min")
                .setContentText(
                    if (context.getSystemService(Context.POWER_SERVICE)
                            .let{it as? PowerManager}
                            ?.isIgnoringBatteryOptimizations(context.packageName) != true) {
                        "Sigue buscando vuelos cada 15 min. En Samsung: toca 'Configurar' para permitir en segundo plano."
                    } else {
                        "Sigue buscando vuelos cada 15 min. Abre la app para verificar cada 5 min."
                    }
                )
                .setSmallIcon(R.drawable.ic_stat_airplanemodeactive)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // Acción: ir a ajustes de app (para Samsung → botón Configurar)
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // This is the same check as the content text, so the Configurar action appears exactly
            // when the first message is shown.
            if (pm?.isIgnoringBatteryOptimizations(context.packageName) != true) {
                // Opens the system app-details page for this package. NEW_TASK is needed because
                // the start comes from outside an activity.
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${context.packageName}")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val settingsPending = PendingIntent.getActivity(
                    context, 4, settingsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(
                    android.R.drawable.ic_menu_manage,
                    "Configurar",
                    settingsPending
                )
            }

            val notification = builder.build()
            val notifManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification id 3 is fixed, so each call replaces the previous reminder instead of
            // adding another.
            notifManager.notify(3, notification)
        } catch (e: Exception) {
            Log.e("FlightMonitorScheduler", "Error al mostrar notificación de transición: ${e.message}")
        }
    }
}
