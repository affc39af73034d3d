/*
 * Keeps flight checks running in the background as a foreground service: a coroutine on the IO
 * dispatcher calls FlightAlertChecker.checkFlights, waits, and repeats until a time window
 * measured from the loop's start runs out. onCreate makes sure the foreground and reminder
 * channels exist and puts the service into foreground state at once. onStartCommand promotes it
 * again and launches the loop only when none is running. The lifecycle callbacks and the loop
 * share the `running` flag, monitorJob, startTimeMillis and reminderSent. When the window ends in
 * a release build, a one-time reminder is posted. onDestroy, onTaskRemoved and onTimeout each stop
 * the loop, leave foreground state and call FlightMonitorScheduler.scheduleFlightMonitoring.
 */
package com.solrabex.app.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.solrabex.app.BuildConfig
import com.solrabex.app.MainActivity
import com.solrabex.app.util.Logger
import foreground.startForegroundWithType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Servicio foreground que mantiene vivo el monitoreo de vuelos en segundo plano.
 */
class FlightMonitoringService : Service() {
    
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Once onDestroy or
     * onTaskRemoved cancels it, the scope takes no new work; onTimeout cancels only its children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the current check loop. A new one is stored each time onStartCommand launches a loop,
     * and every stop path cancels it, which also interrupts a pending delay between checks.
     */
    private var monitorJob: Job? = null
    /**
     * Written both by lifecycle callbacks on the main thread and by the loop itself.
     * onStartCommand reads it so that another start request does not launch a second loop.
     */
    private var running = false
    /**
     * Set when a loop is launched, not in onCreate, so the stop window is measured from the first
     * start request that found no loop running.
     */
    private var startTimeMillis = 0L  // Tiempo de inicio del servicio
    /**
     * Reset to false each time a new loop starts, so at most one reminder is posted per loop run.
     */
    private var reminderSent = false  // Controla si ya se envió el recordatorio
    
    companion object {
        /**
         * This is the request code of the foreground notification's PendingIntent. It differs from
         * the reminder's code 2, so the two PendingIntents for the same MainActivity intent stay
         * separate instead of one updating the other.
         */
        private const val REQUEST_CODE = 0
        
        /**
         * Posts the reminder as notification id 2, apart from foreground id 1, so a later reminder
         * replaces an earlier one without touching the ongoing notification.
         */
        private fun sendReminder(service: FlightMonitoringService) {
            // Verificar permiso de notificaciones en Android 13+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val notificationManager = service.getSystemService(NotificationManager::class.java)!!
                // When the user has turned notifications off, nothing is posted. The caller still
                // sets reminderSent, so the reminder is not retried in that run.
                if (!notificationManager.areNotificationsEnabled()) {
                    return
                }
            }
            
            val intent = Intent(service, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK opens MainActivity in a fresh task, discarding
                // any activities already in the app's task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            val pendingIntent = PendingIntent.getActivity(
                service,
                2,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            // Usar canal de recordatorios
            val notification = NotificationCompat.Builder(service, "flight_monitoring_reminders")
                .setContentTitle("Recordatorio")
                .setContentText("Para seguir recibiendo ofertas cada 5 minutos, abre VueloAlerta un momento.")
                .setSmallIcon(com.solrabex.app.R.drawable.ic_stat_airplanemodeactive)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
            
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(2, notification)
        }
    }
    
    /**
     * Construye la notificación para el servicio foreground.
     */
    private fun buildForegroundNotification(contentText: String): Notification {
        // If building the full notification throws, a minimal one on the same channel is returned
        // instead, so callers always get a Notification to hand to startForeground.
        return try {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // FLAG_IMMUTABLE is needed for PendingIntents on Android 12 and later.
            // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent instead of creating
            // another.
            val pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent, flags)
            
            val builder = NotificationCompat.Builder(this, "flight_monitoring_foreground_channel")
                .setContentTitle("Buscando Vuelos")
                .setContentText(contentText)
                .setSmallIcon(com.solrabex.app.R.drawable.ic_stat_airplanemodeactive)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Silent means no sound or vibration, even when this notification is re-posted by
                // later startForeground calls.
                builder.setSilent(true)
            }
            
            // Usar FOREGROUND_SERVICE_IMMEDIATE para promoción inmediata en Android 14+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    // IMMEDIATE asks the system to show the notification as soon as the service
                    // enters foreground. If it fails, the error is only logged and the rest of the
                    // builder is kept.
                    builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                } catch (e: Exception) {
                    Logger.error("setForegroundServiceBehavior no disponible: ${e.message}")
                }
            }
            
            builder.build()
        } catch (e: Exception) {
            // The fallback has no content intent, so tapping it opens nothing, and it uses low
            // priority.
            Logger.error("Error al crear notificación: ${e.message}")
            // Notificación mínima de emergencia
            NotificationCompat.Builder(this, "flight_monitoring_foreground_channel")
                .setContentTitle("VueloAlerta")
                .setContentText(getIntervalDescription())
                .setSmallIcon(com.solrabex.app.R.drawable.ic_stat_airplanemodeactive)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build()
        }
    }
    
    /**
     * Obtiene el texto descriptivo del intervalo según el modo (debug/release).
     */
    private fun getIntervalDescription(): String {
        // Reads the debuggable flag from the installed ApplicationInfo rather than
        // BuildConfig.DEBUG, which the check loop uses. The returned text is for display only and
        // does not set the interval.
        return if ((applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            "Cada 30 segundos"
        } else {
            "Cada 5 minutos"
        }
    }
    
    /**
     * Runs before the first onStartCommand, so the channels exist and the service is already in
     * foreground state before any loop starts.
     */
    override fun onCreate() {
        super.onCreate()
        
        // Crear canales de notificación
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A failure while setting up the channels is only logged, and the foreground start
            // below still runs.
            try {
                val notificationManager = getSystemService(NotificationManager::class.java)!!
                
                // Crear/asegurar canal foreground con nueva configuración
                var foregroundChannel = NotificationChannelHelper.getForegroundChannel(notificationManager)
                
                // Validar configuración del canal existente
                val needsRecreate = when {
                    foregroundChannel == null -> true
                    // Example: a channel lowered to IMPORTANCE_LOW (2) is below IMPORTANCE_DEFAULT
                    // (3) and gets rebuilt. createNotificationChannel does not raise an existing
                    // channel's importance, which is why the old one is deleted first.
                    foregroundChannel.importance < NotificationManager.IMPORTANCE_DEFAULT -> true
                    else -> false
                }
                
                if (needsRecreate) {
                    if (foregroundChannel != null) {
                        NotificationChannelHelper.deleteForegroundChannel(notificationManager)
                    }
                    // Vibration, lights, badge and sound are set on the new object before it is
                    // registered, because later createNotificationChannel calls do not change an
                    // existing channel's behavior.
                    foregroundChannel = NotificationChannelHelper.createForegroundChannel()
                        .also { NotificationChannelHelper.setForegroundChannelDescription(it) }
                        .also { NotificationChannelHelper.disableVibration(it) }
                        .also { NotificationChannelHelper.disableLights(it) }
                        .also { NotificationChannelHelper.disableBadge(it) }
                        .also { NotificationChannelHelper.clearSound(it) }
                    notificationManager.createNotificationChannel(foregroundChannel)
                }
                
                // Crear canal de recordatorios si no existe
                if (NotificationChannelHelper.getRemindersChannel(notificationManager) == null) {
                    // A resource URI for the app's raw alert sound. A channel's sound is fixed
                    // once the channel is created, so it is set only when the reminders channel is
                    // missing.
                    val soundUri = Uri.parse("android.resource://$packageName/${com.solrabex.app.R.raw.alertcargado}")
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                    
                    val remindersChannel = NotificationChannelHelper.createRemindersChannel()
                        .also { NotificationChannelHelper.setRemindersChannelDescription(it) }
                        .also { it.setSound(soundUri, audioAttributes) } // Agregar sonido
                    notificationManager.createNotificationChannel(remindersChannel)
                }
            } catch (e: Exception) {
                Logger.error("Error al crear canales de notificación: ${e.message}")
            }
        }
        
        // CRÍTICO: Iniciar foreground service inmediatamente con manejo robusto de errores
        try {
            // A service started with startForegroundService must call startForeground within a few
            // seconds, so promotion happens here instead of waiting for onStartCommand.
            val notification = buildForegroundNotification(getIntervalDescription())
            
            // Android 14 and later go through startForegroundWithType. Older versions call
            // startForeground with id 1, which must be nonzero.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // ANDROID 14+: Usar tipo específico de foreground service
                startForegroundWithType(notification)
            } else {
                // Android < 14: Usar startForeground tradicional
                startForeground(1, notification)
            }
        } catch (e: Exception) {
            Logger.error("Error crítico al iniciar foreground: ${e.message}")
            // FALLBACK: Intentar con configuración mínima
            try {
                // Retries promotion with a bare notification. buildForegroundNotification already
                // catches its own errors, so this branch mainly covers a failed startForeground
                // call.
                val minimalNotification = NotificationCompat.Builder(this, "flight_monitoring_foreground_channel")
                    .setContentTitle("VueloAlerta")
                    .setContentText(getIntervalDescription())
                    .setSmallIcon(com.solrabex.app.R.drawable.ic_stat_airplanemodeactive)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .build()
                
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForegroundWithType(minimalNotification)
                } else {
                    startForeground(1, minimalNotification)
                }
            } catch (fallbackException: Exception) {
                // Se ignora el error del fallback
            }
        }
    }

    /**
     * Returning null means no client can bind; the service is driven only by start requests.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag first makes the loop exit at its next while check, even if
        // cancellation has not reached it yet.
        running = false
        monitorJob?.cancel()
        
        // Detener foreground antes de cancelar el scope
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        } catch (e: Exception) {
            Logger.error("Error al detener foreground: ${e.message}")
        }
        
        // Cancelling the scope ends its SupervisorJob, and the scope takes no new work afterwards.
        scope.cancel()
        // Reprogramar el monitoreo al cerrar la app
        FlightMonitorScheduler.scheduleFlightMonitoring(applicationContext)
    }

    /**
     * intent is nullable because, under START_STICKY, the system can recreate the service and call
     * this with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asegurar que el servicio esté en foreground (por si se llama desde background)
        try {
            // Calling startForeground again with the same id updates the existing notification
            // rather than adding a second one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notification = buildForegroundNotification(getIntervalDescription())
                
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForegroundWithType(notification)
                } else {
                    startForeground(1, notification)
                }
            }
        } catch (e: Exception) {
            Logger.error("Error al asegurar foreground en onStartCommand: ${e.message}")
        }
        
        // A start request that arrives while a loop runs only refreshes the notification.
        // startTimeMillis is not reset, so repeated starts do not extend the window.
        if (!running) {
            running = true
            startTimeMillis = System.currentTimeMillis()  // Registrar tiempo de inicio
            reminderSent = false
            monitorJob?.cancel()
            monitorJob = scope.launch {
                // Each round checks the window first, then runs checkFlights, then waits. So the
                // first check runs right at start, and a flag cleared during the delay is only
                // seen after the delay ends unless the job is cancelled.
                while (running) {
                    val elapsedTime = System.currentTimeMillis() - startTimeMillis
                    // Integer division truncates: 125000 ms elapsed gives elapsedMinutes 2 and
                    // elapsedSeconds 125.
                    val elapsedMinutes = elapsedTime / 60000L
                    val elapsedSeconds = elapsedTime / 1000L
                    
                    // Verificar si debe detenerse
                    val shouldStop = if (BuildConfig.DEBUG) {
                        // Debug builds compare whole minutes and release builds whole seconds
                        // against their own constants, so the two limits are in different units.
                        elapsedMinutes >= Constants.MAX_MONITORING_MINUTES_DEBUG
                    } else {
                        elapsedSeconds >= Constants.MAX_MONITORING_SECONDS_RELEASE
                    }
                    
                    if (shouldStop) {
                        // Enviar recordatorio antes de detener (solo una vez) - SOLO EN PRODUCCIÓN
                        if (!reminderSent && !BuildConfig.DEBUG) {
                            // Only release builds post the reminder, and only once per loop run,
                            // because reminderSent was reset when this loop started.
                            sendReminder(this@FlightMonitoringService)
                            reminderSent = true
                        }
                        // Clearing the flag lets a later onStartCommand launch a fresh loop with a
                        // new start time. The service itself is not stopped here.
                        running = false
                        break
                    }
                    
                    // Called with the service as context on the IO dispatcher. The next round
                    // starts only after this returns and the delay elapses.
                    FlightAlertChecker.checkFlights(this@FlightMonitoringService)
                    // Espera entre verificaciones
                    delay(Constants.MONITORING_INTERVAL_MILLIS)
                }
            }
        }
        // With START_STICKY the system recreates the service after killing it, running onCreate
        // and then onStartCommand with a null intent, which starts a new loop.
        return START_STICKY // Reinicia si se mata por el sistema
    }
    
    /**
     * Maneja cuando la app se cierra desde el selector de aplicaciones.
     * Marca el servicio para que se detenga y no continúe en segundo plano.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        // Runs when the app's task is removed from recents. Unlike onTimeout, this cancels the
        // whole scope and then requests a full stop, after which onDestroy repeats the same
        // cleanup steps.
        super.onTaskRemoved(rootIntent)
        // La app fue cerrada desde el selector - detener el servicio
        running = false
        monitorJob?.cancel()
        
        // Detener foreground antes de cancelar el scope
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        } catch (e: Exception) {
            Logger.error("Error al detener foreground en onTaskRemoved: ${e.message}")
        }
        
        scope.cancel()
        stopSelf() // Asegurar que el servicio se detiene completamente
        // Reprogramar el monitoreo
        FlightMonitorScheduler.scheduleFlightMonitoring(applicationContext)
    }
    
    /**
     * Maneja el timeout del servicio foreground.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        // Android 15 and later call this when a time-limited foreground service type reaches its
        // limit, and the service is expected to stop promptly.
        super.onTimeout(startId, fgsType)
        Logger.error("Timeout alcanzado (startId=$startId, type=$fgsType). Deteniendo servicio inmediatamente.")
        // Detener el servicio correctamente después del timeout
        running = false
        // The scope itself stays active here, so a later onStartCommand on this instance can still
        // launch a loop.
        monitorJob?.cancel()
        scope.coroutineContext.cancelChildren()
        
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        } catch (e: Exception) {
            Logger.error("Error al detener foreground en onTimeout: ${e.message}")
        }
        
        // stopSelf(startId) stops the service only if startId is the latest start request. A newer
        // start keeps the service alive, although the loop has already been stopped.
        stopSelf(startId)
        // Reprogramar el monitoreo después del timeout
        FlightMonitorScheduler.scheduleFlightMonitoring(applicationContext)
    }
}
