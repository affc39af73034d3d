/*
 * Entry activity. On creation it cancels active notifications except id 1, asks for notification
 * permission on Android 13 and later, and cancels two named WorkManager jobs. It then starts
 * FlightMonitoringService and shows WebViewScreen. Starting the service first tries a foreground
 * start, then a plain start, and finally falls back to FlightMonitorScheduler if the others throw.
 */
package com.solrabex.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkManager
import com.solrabex.app.service.FlightMonitorScheduler
import com.solrabex.app.service.FlightMonitoringService
import theme.AppTheme

class MainActivity : ComponentActivity() {

    /**
     * Registered as a field because registerForActivityResult must run before the activity is
     * started. A denial is only logged, and startup goes on without the permission.
     */
    private val notificationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            logMessage("Permiso de notificación rechazado")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Limpiar notificaciones activas
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        // Each active notification with an id other than 1 is cancelled. Id 1 is kept, so a
        // notification posted with that id survives every launch.
        val activeNotifications = notificationManager.activeNotifications
        activeNotifications.forEach { notification ->
            val notificationId = notification.id
            // Solo eliminar notificaciones con ID distinto de 1
            if (notificationId != 1) {
                notificationManager.cancel(notificationId)
            }
        }

        // Pedir permisos de notificación si es necesario
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Cancelar cualquier worker anterior de WorkManager
        try {
            // Cancelling a unique work name with nothing enqueued has no effect. Any exception is
            // swallowed, so the service start below still runs.
            WorkManager.getInstance(this).cancelUniqueWork("flight_monitoring_fallback")
            WorkManager.getInstance(this).cancelUniqueWork("flight_monitoring_immediate")
        } catch (e: Exception) {
            // Si falla la cancelación se continúa
        }

        // Iniciar Foreground Service
        try {
            val serviceIntent = Intent(this, FlightMonitoringService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                this.startService(serviceIntent)
            }
        } catch (e: IllegalStateException) {
            // Fallback a servicio normal si falla foreground
            try {
                // An IllegalStateException from the first attempt is retried with a plain
                // startService. If that also throws, monitoring is handed to
                // FlightMonitorScheduler.
                val serviceIntent = Intent(this, FlightMonitoringService::class.java)
                this.startService(serviceIntent)
            } catch (e2: Exception) {
                FlightMonitorScheduler.scheduleFlightMonitoring(this)
            }
        } catch (e: Exception) {
            // Any other exception skips the plain-start retry and goes straight to the scheduler.
            FlightMonitorScheduler.scheduleFlightMonitoring(this)
        }

        setContent {
            AppTheme(false, false) { WebViewScreen() }
        }
    }

    /**
     * Runs when an existing instance receives a new intent instead of a new activity being
     * created, so onCreate is not repeated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Actualizar el intent de la actividad
        setIntent(intent)

        // Verificar si debe abrir notificaciones
        intent.getBooleanExtra("open_notifications", false)
    }
}
