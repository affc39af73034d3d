/*
 * Wraps the Room data access objects for flight alerts and notifications, mostly passing calls
 * straight through, and keeps small app state in one private preferences file. That file holds the
 * JSON form of the API parameters, a per-install identifier and a registration flag.
 * getOrCreateUUID derives the identifier from the Android ID when it can, otherwise from a hash of
 * the Android ID and package name, otherwise at random, and stores it on first use.
 * registerAppIfNeeded reads that identifier and sends it to the server, recording success so later
 * calls skip the network.
 */
package com.solrabex.app.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.dao.FlightAlertDao
import com.solrabex.app.data.dao.NotificationDao
import com.solrabex.app.data.database.AppDatabase
import com.solrabex.app.data.model.ApiParameters
import com.solrabex.app.data.model.FlightAlert
import com.solrabex.app.data.model.NotificationItem
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class AlertRepository(context: Context) {
    
    private val database = AppDatabase.getDatabase(context)
    private val flightAlertDao: FlightAlertDao = database.flightAlertDao()
    private val notificationDao: NotificationDao = database.notificationDao()
    /**
     * Public, so other code can read the same file; this class uses the keys api_parameters,
     * app_uuid and app_registered.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("solrabex_prefs", Context.MODE_PRIVATE)
    
    private val gson = Gson()
    private val apiClient = ApiClient(context)
    /**
     * Application context taken from the given one; the identifier methods reach the content
     * resolver and package name through it.
     */
    private val appContext: Context = context.applicationContext
    
    // Flight Alerts
    fun getAllAlerts(): Flow<List<FlightAlert>> = flightAlertDao.getAllAlerts()
    
    fun getAllActiveAlerts(): Flow<List<FlightAlert>> = flightAlertDao.getAllActiveAlerts()
    
    suspend fun insertAlert(alert: FlightAlert): Long = flightAlertDao.insertAlert(alert)
    
    suspend fun updateAlert(alert: FlightAlert) = flightAlertDao.updateAlert(alert)
    
    suspend fun deleteAlert(alert: FlightAlert) = flightAlertDao.deleteAlert(alert)
    
    suspend fun deleteAlertById(alertId: Long) = flightAlertDao.deleteAlertById(alertId)
    
    // Notifications
    fun getAllNotifications(): Flow<List<NotificationItem>> = notificationDao.getAllNotifications()
    
    fun getUnreadNotifications(): Flow<List<NotificationItem>> = notificationDao.getUnreadNotifications()
    
    fun getUnreadCount(): Flow<Int> = notificationDao.getUnreadCount()
    
    suspend fun insertNotification(notification: NotificationItem): Long = notificationDao.insertNotification(notification)
    
    suspend fun updateNotification(notification: NotificationItem) = notificationDao.updateNotification(notification)
    
    suspend fun markNotificationAsRead(notificationId: Long) = notificationDao.markAsRead(notificationId)
    
    suspend fun markAllNotificationsAsRead() = notificationDao.markAllAsRead()
    
    suspend fun deleteNotification(notification: NotificationItem) = notificationDao.deleteNotification(notification)
    
    suspend fun deleteNotificationById(notificationId: Long) = notificationDao.deleteNotificationById(notificationId)
    
    suspend fun deleteAllNotifications() = notificationDao.deleteAllNotifications()
    
    /**
     * A count of zero gives false, and any positive count gives true.
     */
    suspend fun notificationExists(type: String, referenceId: Int): Boolean = 
        notificationDao.notificationExists(type, referenceId) > 0
    
    /**
     * Same check as notificationExists, narrowed to a single alert.
     */
    suspend fun notificationExistsForAlert(type: String, referenceId: Int, alertId: Long): Boolean = 
        notificationDao.notificationExistsForAlert(type, referenceId, alertId) > 0
    
    suspend fun getNotificationForAlert(type: String, referenceId: Int, alertId: Long): NotificationItem? = 
        notificationDao.getNotificationForAlert(type, referenceId, alertId)
    
    suspend fun clearAlertNotifications(alertId: Long) = notificationDao.deleteByAlertId(alertId)
    
    // API Parameters
    fun getApiParameters(): ApiParameters? {
        // A missing key gives null without any parsing.
        val json = sharedPreferences.getString("api_parameters", null)
        return json?.let { 
            try {
                gson.fromJson(it, ApiParameters::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
    
    fun saveApiParameters(parameters: ApiParameters) {
        // Overwrites any earlier value; apply() updates this preferences object at once but writes
        // to disk asynchronously.
        val json = gson.toJson(parameters)
        sharedPreferences.edit().putString("api_parameters", json).apply()
    }
    
    // UUID Management
    fun getOrCreateUUID(): String {
        // Once stored, this value is returned on every later call, so the identifier stays fixed
        // even if the inputs it was derived from change.
        var uuid = sharedPreferences.getString("app_uuid", null)
        if (uuid == null) {
            // Generate a consistent UUID based on device identifier
            uuid = generateDeviceBasedUUID()
            if (uuid == null) {
                // Fallback to random UUID if device-based generation fails
                uuid = UUID.randomUUID().toString()
            }
            // Reached only when no identifier was stored yet, so the derivation runs once per
            // preferences file.
            sharedPreferences.edit().putString("app_uuid", uuid).apply()
        }
        return uuid
    }
    
    private fun generateDeviceBasedUUID(): String? {
        return try {
            val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
            
            // Null, empty and one specific excluded value are treated as unusable and sent to the
            // fallback.
            if (androidId != null && androidId.isNotEmpty() && !androidId.equals("9774d56d682e549c")) {
                // Generate a name-based UUID from the Android ID bytes
                try {
                    // A name-based UUID, so the same Android ID always yields the same string.
                    UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
                } catch (e: Exception) {
                    // Fall back to formatting the Android ID itself as a UUID
                    convertToUUIDFormat(androidId)
                }
            } else {
                // Fallback: try to get other device identifiers
                generateFallbackUUID()
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the setting also ends in the fallback.
            generateFallbackUUID()
        }
    }
    
    private fun generateFallbackUUID(): String? {
        return try {
            val fallbackId = StringBuilder()
            
            // Try to get Android ID again
            try {
                // A null Android ID contributes an empty string, leaving only the package name.
                fallbackId.append(Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            } catch (e: Exception) {
                // Ignore
            }
            
            // Add package name
            try {
                fallbackId.append(appContext.packageName)
            } catch (e: Exception) {
                // Ignore
            }
            
            // Create a stable UUID from the fallback identifier
            if (fallbackId.isNotEmpty()) {
                // The hash is a 32-bit int, so its hex form has at most eight digits; a negative
                // value such as -1f3a keeps its minus sign here, and convertToUUIDFormat strips it
                // before repeating the digits to 32.
                convertToUUIDFormat(fallbackId.toString().hashCode().toString(16))
            } else {
                // Reached only when neither append added any text.
                null
            }
        } catch (e: Exception) {
            null
        }
    }
    
    private fun convertToUUIDFormat(hexStr: String): String {
        // Convert to lowercase and remove any non-hex characters
        val cleanHex = hexStr.lowercase().replace(Regex("[^0-9a-f]"), "")
        
        // Input with no hex digits at all, for example only letters past f, gives a random UUID
        // rather than a stable one.
        if (cleanHex.isEmpty()) {
            return UUID.randomUUID().toString()
        }
        
        // Repeat short input until it covers the 32 characters of a UUID
        val paddedHex = if (cleanHex.length < 32) {
            // For "abc" (length 3), 32 / 3 + 1 = 11 copies give 33 characters, and take(32) trims
            // them to exactly 32.
            cleanHex.repeat(32 / cleanHex.length + 1).take(32)
        } else {
            cleanHex.take(32)
        }
        
        // Validate length
        if (paddedHex.length != 32) {
            return UUID.randomUUID().toString()
        }
        
        // Create UUID v4 format: xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx
        return "${paddedHex.substring(0, 8)}-" +
               "${paddedHex.substring(8, 12)}-" +
               "4${paddedHex.substring(12, 15)}-" +
               "${getVariantChar(paddedHex[15])}${paddedHex.substring(16, 19)}-" +
               "${paddedHex.substring(20, 32)}"
    }
    
    /**
     * Maps any hex digit to 8, 9, a or b, so the variant position always holds one of those four
     * characters; for example '5' becomes '9' and 'e' becomes 'b'.
     */
    private fun getVariantChar(c: Char): Char {
        return when {
            c in '0'..'3' -> '8'
            c in '4'..'7' -> '9'
            c in '8'..'b' -> 'a'
            else -> 'b'
        }
    }
    
    suspend fun registerAppIfNeeded(): Boolean {
        // Runs before the flag check, so the identifier is created and stored even when
        // registration already succeeded.
        val uuid = getOrCreateUUID()
        
        // Once the flag is set, the server is never contacted again by this method.
        if (sharedPreferences.getBoolean("app_registered", false)) {
            return true
        }
        val registered = apiClient.registerApp(uuid)
        // On failure the flag stays unset, so the next call tries to register again.
        if (registered) {
            sharedPreferences.edit().putBoolean("app_registered", true).apply()
        }
        return registered
    }
    
    // Returns the active alerts whose currency is no longer offered by the server
    suspend fun validateAlertCurrencies(apiParameters: ApiParameters): List<FlightAlert> {
        // An empty currency list from the server makes every active alert count as unsupported.
        val availableCurrencyCodes = apiParameters.currencies.map { it.code }.toSet()
        // Uses the one-shot list query rather than the Flow, so the result reflects the database
        // at this moment only.
        val activeAlerts = flightAlertDao.getAllActiveAlertsList()
        val alertsToDeactivate = activeAlerts.filter { alert ->
            !availableCurrencyCodes.contains(alert.moneda)
        }
        
        // Nothing is deactivated or changed in the database here; the caller receives the alerts
        // and decides what to do with them.
        return alertsToDeactivate
    }
}
