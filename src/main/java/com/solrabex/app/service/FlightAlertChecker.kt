/*
 * Runs one pass that loads server configuration and the user's active alerts, searches flights for
 * each alert, stores new results as notification records and posts system notifications about
 * them. checkFlights drives the pass. It ensures the high-importance channel exists, saves the
 * fetched API parameters and drops alerts whose currency the server does not list. For each
 * successful search response it then calls processFlightResults and processOffers. Those two
 * methods persist items through saveFlightNotification and saveOfferNotification, which skip items
 * already stored for the same pk and, when given, the same alert id. A system notification is
 * posted only when at least one record was inserted or repriced. Alert loading, searches, inserts
 * and updates are bounded by timeouts, so a slow step skips its result instead of stalling the
 * pass.
 */
package com.solrabex.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solrabex.app.MainActivity
import com.solrabex.app.R
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.api.CheckFlightsResponse
import com.solrabex.app.data.api.FlightResponse
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.model.NotificationItem
import com.solrabex.app.data.model.Route
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Singleton with no fields. Each checkFlights call builds its own AlertRepository and ApiClient,
 * so runs share only what the repository persists and what the notification manager holds.
 */
object FlightAlertChecker {
    
    private fun logInfo(message: String) {
        // Debug-level log under the fixed tag "FlightAlertChecker". It records progress and also
        // the save failures of the two save methods.
        android.util.Log.d("FlightAlertChecker", message)
    }
    
    private fun logError(message: String) {
        // Error-level log, used only for channel creation failures and for the exception that
        // aborts checkFlights.
        android.util.Log.e("FlightAlertChecker", message)
    }

    /**
     * Crea el canal de notificaciones con sonido si no existe
     */
    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26 (O). On older devices nothing is created,
        // and NotificationCompat ignores the channel id passed when posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The non-null assertion throws if the service is unavailable. The catch below
                // turns that into a log line instead of a crash.
                val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                // This id must match the channelId literals in processFlightResults and
                // processOffers. Otherwise notifications would be posted to a channel that was
                // never configured.
                val channelId = "flight_monitoring_channel"
                
                val existingChannel = notificationManager.getNotificationChannel(channelId)
                // The channel is built only when it is absent. Android keeps a channel's sound,
                // importance and vibration fixed once it exists, so editing the settings below has
                // no effect on devices that already created this id.
                if (existingChannel == null) {
                    // A bundled raw resource is referenced as an android.resource URI built from
                    // the package name and the resource id, which is the form setSound accepts.
                    val soundUri = Uri.parse("android.resource://${context.packageName}/${R.raw.notification_sound}")
                    
                    // USAGE_NOTIFICATION with sonification content plays the sound on the
                    // notification volume stream rather than the media stream.
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                    
                    // IMPORTANCE_HIGH lets notifications on this channel play sound and appear as
                    // heads-up banners.
                    val channel = NotificationChannel(
                        channelId,
                        "Monitoreo de Vuelos",
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        description = "Notificaciones cuando se encuentran vuelos que cumplen tus criterios"
                        enableLights(true)
                        enableVibration(true)
                        setShowBadge(true)
                        // VISIBILITY_PUBLIC shows the full content on the lock screen, including
                        // price and WhatsApp number.
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        setSound(soundUri, audioAttributes)
                    }
                    
                    notificationManager.createNotificationChannel(channel)
                }
            } catch (e: Exception) {
                // The failure is only logged. checkFlights carries on regardless.
                logError("Error al crear canal: ${e.message}")
            }
        }
    }
    
    /**
     * Verifica vuelos y envía notificaciones si cumplen criterios
     */
    suspend fun checkFlights(context: Context): Boolean {
        // Returns true once the pass finishes, even if some or all searches timed out or failed.
        // Returns false only when loading alerts exceeds 10 seconds or an exception escapes the
        // steps below. Work saved before an exception is kept.
        return try {
            // Crear canal de notificaciones si no existe
            createNotificationChannel(context)
            
            val repository = AlertRepository(context)
            val apiClient = ApiClient(context)
            // The UUID from the repository is passed unchanged to every search lambda in this
            // pass.
            val uuid = repository.getOrCreateUUID()
            
            // Cargar configuración de la API (monedas, países, rutas, etc.)
            val config = apiClient.loadConfig()
            // A null config leaves earlier saved parameters as they are. It also empties the
            // currency filter and passes null routes, so offer labels are not normalized in this
            // pass.
            if (config != null) {
                repository.saveApiParameters(config)
                logInfo("Config cargada: ${config.currencies.size} monedas, ${config.countries.size} países")
            }
            
            // Obtener array de parámetros/alertas activas (con timeout)
            val alerts = withTimeoutOrNull(10_000) {
                // The active alerts come from a lambda object invoked with (). If it does not
                // finish within 10,000 ms, the pass returns false before any search.
                LoadActiveAlertsLambda(repository)()
            } ?: return false
            
            logInfo("Alertas activas: ${alerts.size}")
            for (alert in alerts) {
                // Every loaded alert is logged before the currency filter, so alerts dropped below
                // still appear here.
                logInfo("  Alerta #${alert.id} (alert_id='${alert.id.toString()}'): ${alert.tipoVuelo} | ${alert.moneda} | precio=${alert.precioMaximo} | país=${alert.paisId} | hasta=${alert.fechaHasta}")
            }
            
            // Obtener lista de códigos de moneda válidos de la configuración
            val validCurrencyCodes = config?.currencies?.map { it.code }?.toSet() ?: emptySet()
            // The set is empty when config failed to load or the server sent no currencies.
            logInfo("Monedas disponibles en servidor: $validCurrencyCodes")
            
            // Filtrar alertas con monedas válidas
            val activeAlerts = if (validCurrencyCodes.isNotEmpty()) {
                // Keeps only alerts whose moneda is among the server codes. Example: alerts in
                // USD, EUR and PEN against codes {USD, PEN} leave two alerts, and the log below
                // reports 1 omitted. An empty code set disables the filter.
                alerts.filter { it.moneda in validCurrencyCodes }
            } else {
                alerts
            }
            
            if (activeAlerts.size < alerts.size) {
                // Never negative, because filter can only shrink the list.
                val excluded = alerts.size - activeAlerts.size
                logInfo("Se omiten $excluded alertas con monedas no disponibles")
            }
            logInfo("Alertas válidas para buscar: ${activeAlerts.size}")
            
            // Hacer búsqueda de vuelos (con filtro de alertas si tenemos parámetros válidos)
            // Si no hay parámetros válidos, se hace búsqueda general para obtener ofertas
            if (activeAlerts.isEmpty()) {
                // Sin parámetros válidos, hacer búsqueda general para obtener ofertas
                val response = withTimeoutOrNull(90_000) {
                    // With no usable alerts, one general search runs, capped at 90,000 ms. A
                    // timeout gives null and the pass still returns true.
                    FlightSearchLambda(apiClient, uuid)()
                }
                // Procesar ofertas si hay respuesta exitosa
                if (response != null && response.success) {
                    logInfo("Respuesta general: ${response.ofertas?.size ?: 0} ofertas")
                    // Only offers are handled in this branch, not salidas or regresos. A null
                    // alertId makes deduplication match a stored offer with the same pk from any
                    // alert.
                    processOffers(context, repository, response, null, config?.routes)
                }
            } else {
                // Con parámetros válidos, hacer búsqueda con filtro individual por cada alerta
                for (alert in activeAlerts) {
                    // The combined id_createdAt text appears only in this log. The saves below key
                    // records by alert.id alone.
                    logInfo("Buscando vuelos para alerta #${alert.id} (alert_id='${alert.id}_${alert.createdAt}')...")
                    // Searches run one after another, each with its own 90-second cap, so a pass
                    // with n alerts can take up to about n × 90 seconds.
                    val response = withTimeoutOrNull(90_000) {
                        FlightSearchWithAlertLambda(apiClient, uuid, alert)()
                    }
                    
                    // A timeout (null) or success=false skips only this alert; the loop continues.
                    // Flights are handled before offers, so one alert can post two separate system
                    // notifications.
                    if (response != null && response.success) {
                        logInfo("Respuesta alerta #${alert.id}: ${response.salidas?.size ?: 0} salidas, ${response.regresos?.size ?: 0} regresos, ${response.ofertas?.size ?: 0} ofertas")
                        // Procesar salidas y regresos para crear notificaciones
                        processFlightResults(context, repository, response, alert)
                        // Procesar ofertas en la misma búsqueda
                        processOffers(context, repository, response, alert.id, config?.routes)
                    } else {
                        logInfo("Respuesta nula o error para alerta #${alert.id}")
                    }
                }
            }
            // Reached after the loop whatever the number of successful searches.
            true
        } catch (e: Exception) {
            logError("Error al verificar vuelos: ${e.message}")
            // An exception stops the remaining alerts. Records and notifications already produced
            // are not rolled back.
            false
        }
    }
    
    /**
     * Procesa los resultados de la búsqueda de vuelos y crea notificaciones
     */
    private suspend fun processFlightResults(
        context: Context,
        repository: AlertRepository,
        response: CheckFlightsResponse,
        alert: FlightAlert
    ) {
        // Stores the departures and returns of one alert as "flight" records. When at least one
        // was newly inserted, it posts one summary notification built from the first flight of the
        // combined list. Missing lists count as empty.
        val salidas = response.salidas ?: emptyList()
        val regresos = response.regresos ?: emptyList()
        // Departures come first, so firstFlight is the first salida when any exist, otherwise the
        // first regreso.
        val allFlights = salidas + regresos
        
        // Returns early, with no save and no notification, when both lists are empty.
        if (allFlights.isNullOrEmpty()) {
            logInfo("Sin vuelos en respuesta para alerta #${alert.id}")
            return
        }
        
        logInfo("Procesando ${salidas.size} salidas y ${regresos.size} regresos para alerta #${alert.id}")
        
        // Guardar vuelos como notificaciones en BD
        var savedCount = 0
        
        // Procesar salidas
        for (flight in salidas) {
            // The alert's destino is the fallback destination for flights without destino_label.
            // The call returns true only for a fresh insert; a duplicate, a timeout or an error
            // does not count.
            val notificationId = saveFlightNotification(repository, flight, "salida", alert.id, alert.destino)
            if (notificationId) {
                savedCount++
            }
        }
        
        // Procesar regresos
        for (flight in regresos) {
            val notificationId = saveFlightNotification(repository, flight, "regreso", alert.id, alert.destino)
            if (notificationId) {
                savedCount++
            }
        }
        
        // Enviar notificación push si se guardaron vuelos
        if (savedCount > 0) {
            // Usar el total de la respuesta si está disponible, sino usar el tamaño de allFlights
            val totalFlights = if (response.total > 0) response.total else allFlights.size
            // Posting happens only when savedCount > 0, so finding only already-stored flights
            // stays silent. totalFlights prefers the server's total: total 0 with 2 salidas and 1
            // regreso shows 3, while total 12 shows 12 even if only 3 flights came back.
            // hasMultipleFlights is based on the returned list, not on total.
            val firstFlight = allFlights.first()
            val hasMultipleFlights = allFlights.size > 1
            
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // areNotificationsEnabled is checked only on API 33 (TIRAMISU) and above, where
            // posting needs the runtime notification permission. On older versions posting is
            // attempted without a check.
            val canShowNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationManager.areNotificationsEnabled()
            } else {
                true
            }
            
            if (canShowNotification) {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK plus CLEAR_TASK start MainActivity in a fresh task, discarding the
                    // existing back stack. The open_notifications extra travels with that launch.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("open_notifications", true)
                }
                
                // The request code is the current millisecond clock truncated to Int, so
                // successive notifications usually get distinct PendingIntents. FLAG_IMMUTABLE is
                // required for PendingIntents on API 31 and above.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                
                val channelId = "flight_monitoring_channel"
                
                // With several flights the text states the count. With one it prefers "origin →
                // destination" and falls back to the airline when either side is blank. Example:
                // origen_label null, origen_iata "LIM" and destino_label "Cusco" give "¡Vuelo
                // encontrado! LIM → Cusco, Precio: …".
                val notificationTitle = if (hasMultipleFlights) {
                    "Se encontraron $totalFlights vuelo(s) que cumplen tus criterios. Toca para ver detalles."
                } else {
                    // Origin falls back from label to IATA code to empty; destination falls back
                    // from label to the alert's destino to empty.
                    val origenDisplay = firstFlight.origen_label ?: firstFlight.origen_iata ?: ""
                    val destinoDisplay = firstFlight.destino_label ?: alert.destino ?: ""
                    if (origenDisplay.isNotBlank() && destinoDisplay.isNotBlank()) {
                        "¡Vuelo encontrado! ${origenDisplay} → ${destinoDisplay}, Precio: ${firstFlight.precio}"
                    } else {
                        "¡Vuelo encontrado! ${firstFlight.aerolinea}, Precio: ${firstFlight.precio}"
                    }
                }
                
                // Construir texto extendido con información del vuelo
                val detailedText = buildString {
                    // The expanded text repeats the count, then details only the first flight. The
                    // WhatsApp line is added only when non-blank, and the tap hint only when there
                    // are several flights.
                    append("Se encontraron $totalFlights vuelo(s) que cumplen con tus filtros:\n\n")
                    
                    append("Vuelo encontrado:\n")
                    append("• Origen: ${firstFlight.origen_label ?: firstFlight.origen_iata ?: "N/A"}\n")
                    append("• Destino: ${firstFlight.destino_label ?: alert.destino ?: "N/A"}\n")
                    append("• Aerolínea: ${firstFlight.aerolinea}\n")
                    append("• Precio: ${firstFlight.precio}\n")
                    append("• Fecha: ${firstFlight.fecha}")
                    
                    if (!firstFlight.whatsapp_number.isNullOrBlank()) {
                        append("\n• WhatsApp: ${firstFlight.whatsapp_number}")
                    }
                    
                    if (hasMultipleFlights) {
                        append("\n\nToca para ver todos los vuelos disponibles.")
                    }
                }
                
                val notification = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_airplane)
                    .setContentTitle("¡Vuelos encontrados! \u2708\ufe0f")
                    .setContentText(notificationTitle)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(detailedText))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()
                
                // The notification id is also the truncated clock, so each call adds a new entry
                // instead of replacing an earlier one.
                notificationManager.notify(System.currentTimeMillis().toInt(), notification)
            }
        }
    }
    
    /**
     * Procesa las ofertas recibidas de la API y crea notificaciones
     */
    private suspend fun processOffers(
        context: Context,
        repository: AlertRepository,
        response: CheckFlightsResponse,
        alertId: Long?,
        routes: List<Route>?
    ) {
        // Stores each offer as an "offer" record, by insert or by price update, and posts one
        // summary notification when any were new or repriced. alertId ties records to an alert, or
        // is null for the general search. routes supply display labels.
        val ofertas = response.ofertas ?: emptyList()
        
        if (ofertas.isNullOrEmpty()) {
            logInfo("Sin ofertas en respuesta: tiene_ofertas=${response.tiene_ofertas}")
            return
        }
        
        logInfo("Procesando ${ofertas.size} ofertas")
        
        // Inserts and price updates are counted alike, since saveOfferNotification returns true
        // for both.
        var savedCount = 0
        for (oferta in ofertas) {
            val wasNew = saveOfferNotification(repository, oferta, alertId, routes)
            if (wasNew) {
                savedCount++
            }
        }
        
        if (savedCount > 0) {
            // Enviar notificación push
            val totalOffers = ofertas.size
            // totalOffers counts every offer in the response, not only saved ones: 5 offers of
            // which 1 is new still reports 5.
            val firstOffer = ofertas.first()
            val hasMultipleOffers = ofertas.size > 1
            
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val canShowNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationManager.areNotificationsEnabled()
            } else {
                true
            }
            
            if (canShowNotification) {
                val intent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("open_notifications", true)
                }
                
                // The +1 keeps this request code apart from the flight notification's code when
                // both are built in the same millisecond.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt() + 1,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                
                val channelId = "flight_monitoring_channel"
                
                // Obtener labels para origen y destino
                fun getOrigenDisplay(): String? {
                    // Finds a route whose origenLabel equals the offer's origen ignoring case, and
                    // returns that route's label; otherwise it returns the raw origen. Example:
                    // origen "lima" with a route labeled "Lima" shows "Lima"; with null routes or
                    // no match it stays "lima". Only labels are compared, never codes.
                    val origenKey = firstOffer.origen ?: ""
                    val route = routes?.find { 
                        it.origenLabel?.equals(origenKey, ignoreCase = true) == true
                    }
                    return route?.origenLabel ?: firstOffer.origen
                }
                
                fun getDestinoDisplay(): String? {
                    // Same lookup for the destination, against destinoLabel.
                    val destinoKey = firstOffer.destino ?: ""
                    val route = routes?.find { 
                        it.destinoLabel?.equals(destinoKey, ignoreCase = true) == true
                    }
                    return route?.destinoLabel ?: firstOffer.destino
                }
                
                // A single offer always uses the arrow format; unlike flights, there is no airline
                // fallback.
                val notificationTitle = if (hasMultipleOffers) {
                    "Se encontraron $totalOffers oferta(s) disponibles. Toca para ver detalles."
                } else {
                    "¡Oferta disponible! ${getOrigenDisplay()} → ${getDestinoDisplay()}, Precio: ${firstOffer.precio}"
                }
                
                // Construir texto extendido con información de la oferta
                val detailedText = buildString {
                    // Equipaje and detalles lines appear only when non-null, and WhatsApp only
                    // when non-blank.
                    append("Se encontraron $totalOffers oferta(s) disponibles:\n\n")
                    
                    append("Oferta:\n")
                    append("• Origen: ${getOrigenDisplay()}\n")
                    append("• Destino: ${getDestinoDisplay()}\n")
                    append("• Aerolínea: ${firstOffer.aerolinea}\n")
                    append("• Precio: ${firstOffer.precio}\n")
                    append("• Fecha: ${firstOffer.fecha}")
                    
                    if (firstOffer.equipaje != null) {
                        append("\n• Equipaje: ${firstOffer.equipaje}")
                    }
                    if (firstOffer.detalles != null) {
                        append("\n• Detalles: ${firstOffer.detalles}")
                    }
                    if (!firstOffer.whatsapp_number.isNullOrBlank()) {
                        append("\n• WhatsApp: ${firstOffer.whatsapp_number}")
                    }
                    
                    if (hasMultipleOffers) {
                        append("\n\nToca para ver todas las ofertas disponibles.")
                    }
                }
                
                val notification = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_airplane)
                    .setContentTitle("¡Ofertas disponibles! \ud83c\udfaf")
                    .setContentText(notificationTitle)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(detailedText))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()
                
                // The +10000 offset moves this id away from the flight notification id posted
                // moments earlier for the same alert, so neither replaces the other.
                notificationManager.notify(System.currentTimeMillis().toInt() + 10000, notification)
            }
        }
    }
    
    /**
     * Guarda una notificación de vuelo en la base de datos si no existe
     * @return true si se guardó una nueva notificación, false si ya existía
     */
    private suspend fun saveFlightNotification(
        repository: AlertRepository,
        flight: FlightResponse,
        tipoVuelo: String?,
        alertId: Long?,
        alertDestino: String?
    ): Boolean {
        // Skips an item whose "flight" type and pk are already stored, scoped to the alert when
        // alertId is present. The same flight found by two alerts is therefore stored once per
        // alert. Returns true only when the insert finishes within 5 seconds with a non-null
        // result.
        return try {
            // Verificar si ya existe una notificación con el mismo pk Y alert_id
            val exists = if (alertId != null) {
                repository.notificationExistsForAlert("flight", flight.pk, alertId)
            } else {
                repository.notificationExists("flight", flight.pk)
            }
            if (exists) {
                // Existing flight records are left as they are, even if the price differs.
                logInfo("Notificación de vuelo #${flight.pk} ya existe, omitiendo")
                return false
            }
            
            // Crear y guardar notificación
            val notification = NotificationItem(
                type = "flight",
                itemId = flight.pk,
                fecha = flight.fecha,
                precio = flight.precio,
                origen = flight.origen_label ?: flight.origen_iata,
                destino = flight.destino_label ?: alertDestino,
                aerolinea = flight.aerolinea,
                tipoVuelo = tipoVuelo, // "salida" o "regreso"
                whatsappNumber = flight.whatsapp_number,
                createdAt = System.currentTimeMillis(),
                isRead = false,
                alertId = alertId
            )
            
            // The record is written unread with the current time. origen falls back from label to
            // IATA code, and destino from label to the alert's destination.
            val insertTimeout = 5_000L
            val result = withTimeoutOrNull(insertTimeout) {
                repository.insertNotification(notification)
            }
            
            result != null
        } catch (e: Exception) {
            // Errors are logged at debug level and reported as not saved, so the loops in
            // processFlightResults keep going.
            logInfo("Error guardando notificación de vuelo: ${e.message}")
            false
        }
    }
    
    /**
     * Guarda una notificación de oferta en la base de datos si no existe
     * Si existe la oferta pk pero con un precio diferente, actualiza el precio
     * @return true si se guardó una nueva o se actualizó el precio, false si ya existía con el mismo precio
     */
    private suspend fun saveOfferNotification(
        repository: AlertRepository,
        oferta: com.solrabex.app.data.api.OfertaResponse,
        alertId: Long?,
        routes: List<Route>?
    ): Boolean {
        // Skips offers already stored for the same pk and alert, but reprices them in place. An
        // existing record with a different precio is updated, marked unread and re-timestamped, so
        // it counts toward the summary. Example: stored precio 250 and incoming 199 update the
        // record and return true; incoming 250 returns false.
        return try {
            // Obtener display de origen y destino
            fun getOrigenDisplay(): String? {
                // Same case-insensitive label lookup as in processOffers, applied here to the
                // stored origin so the record keeps the route's spelling.
                val origenKey = oferta.origen ?: ""
                val route = routes?.find { 
                    it.origenLabel?.equals(origenKey, ignoreCase = true) == true
                }
                return route?.origenLabel ?: oferta.origen
            }
            
            fun getDestinoDisplay(): String? {
                val destinoKey = oferta.destino ?: ""
                val route = routes?.find { 
                    it.destinoLabel?.equals(destinoKey, ignoreCase = true) == true
                }
                return route?.destinoLabel ?: oferta.destino
            }
            
            // Verificar si ya existe una notificación de oferta con el mismo pk Y alert_id
            val existingNotification = if (alertId != null) {
                // With an alert id, the lookup is limited to that alert's record.
                repository.getNotificationForAlert("offer", oferta.pk, alertId)
            } else {
                // Without an alert id, takes the first emission of the full notifications flow and
                // scans it in memory for an offer with this pk from any alert. The scan grows with
                // the number of stored notifications.
                repository.getAllNotifications().first().find { it.type == "offer" && it.itemId == oferta.pk }
            }
            
            if (existingNotification != null) {
                // Verificar si el precio ha cambiado
                if (existingNotification.precio != oferta.precio) {
                    // Actualizar el precio y fecha de la notificación existente
                    val updatedNotification = existingNotification.copy(
                        fecha = oferta.fecha,
                        precio = oferta.precio,
                        equipaje = oferta.equipaje,
                        detalles = oferta.detalles,
                        whatsappNumber = oferta.whatsapp_number,
                        createdAt = System.currentTimeMillis(), // Actualizar timestamp
                        isRead = false // Marcar como no leída
                    )
                    
                    // copy keeps every field not listed, including origen, destino, aerolinea and
                    // alertId, so labels are not recomputed on update.
                    val updateTimeout = 5_000L
                    // A timed-out update returns false, so it does not count toward the summary.
                    withTimeoutOrNull(updateTimeout) {
                        repository.updateNotification(updatedNotification)
                    } ?: return false
                    
                    logInfo("Notificación de oferta #${oferta.pk} actualizada con nuevo precio: ${oferta.precio}")
                    return true
                } else {
                    logInfo("Notificación de oferta #${oferta.pk} ya existe con mismo precio, omitiendo")
                    // Equal price means nothing is written.
                    return false
                }
            }
            
            // Crear y guardar nueva notificación
            val notification = NotificationItem(
                type = "offer",
                itemId = oferta.pk,
                fecha = oferta.fecha,
                precio = oferta.precio,
                origen = getOrigenDisplay(),
                destino = getDestinoDisplay(),
                aerolinea = oferta.aerolinea,
                equipaje = oferta.equipaje,
                detalles = oferta.detalles,
                whatsappNumber = oferta.whatsapp_number,
                createdAt = System.currentTimeMillis(),
                isRead = false,
                alertId = alertId
            )
            
            // New records get their labels resolved through the route lookups, with the same
            // 5-second insert cap as flights.
            val insertTimeout = 5_000L
            val result = withTimeoutOrNull(insertTimeout) {
                repository.insertNotification(notification)
            }
            
            result != null
        } catch (e: Exception) {
            // A failing offer is logged and reported as not saved, so processOffers moves on to
            // the next offer.
            logInfo("Error guardando notificación de oferta: ${e.message}")
            false
        }
    }
}
