package com.solrabex.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.solrabex.app.util.Logger

/**
 * Restaura el monitoreo de vuelos después de un reinicio del dispositivo.
 */
class BootReceiver : BroadcastReceiver() {
    
    /**
     * Scheduling runs before the service start, so monitoring stays queued even if the start below
     * fails.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Solo reaccionar a BOOT_COMPLETED
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Programar monitoreo
            FlightMonitorScheduler.scheduleFlightMonitoring(context)
            
            // Intentar iniciar el servicio foreground
            try {
                val serviceIntent = Intent(context, FlightMonitoringService::class.java)
                // From Android 8 a background start must use startForegroundService; the service
                // then calls startForeground in onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            } catch (e: Exception) {
                // Start failures are only logged, so the receiver still returns normally.
                Logger.error("Error al iniciar servicio tras reboot: ${e.message}")
            }
        }
    }
}
