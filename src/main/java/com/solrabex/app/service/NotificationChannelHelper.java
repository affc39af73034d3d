/*
 * Builds, looks up, configures and deletes two Android notification channels: one for reminders
 * and one for the foreground monitoring service. Each is found by its own ID constant. Every
 * method is static and keeps no state. The create methods only build a NotificationChannel object
 * and register nothing, so the description and disable helpers can be applied in any order before
 * the caller hands the channel to a NotificationManager.
 */
package com.solrabex.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {

    /**
     * These IDs tie create, get and delete together: a lookup or delete finds a channel only if it
     * was registered under exactly the same string.
     */
    private static final String REMINDER_CHANNEL_ID   = "flight_monitoring_reminders";
    private static final String MONITORING_CHANNEL_ID = "flight_monitoring_foreground_channel";

    public static NotificationChannel createRemindersChannel() {
        // Both channels use IMPORTANCE_DEFAULT. The label passed here is the name the user sees in
        // the system settings.
        return new NotificationChannel(REMINDER_CHANNEL_ID, "Recordatorios",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Returns null when no channel with this ID has been registered yet, so the result must be
     * checked before use.
     */
    public static NotificationChannel getRemindersChannel(NotificationManager manager) {
        return manager.getNotificationChannel(REMINDER_CHANNEL_ID);
    }

    public static void setRemindersChannelDescription(NotificationChannel ch) {
        ch.setDescription("Recordatorios para mantener el monitoreo activo");
    }

    /**
     * Removes only the monitoring channel. The reminders channel is left as it is.
     */
    public static void deleteForegroundChannel(NotificationManager manager) {
        manager.deleteNotificationChannel(MONITORING_CHANNEL_ID);
    }

    public static NotificationChannel createForegroundChannel() {
        return new NotificationChannel(MONITORING_CHANNEL_ID, "Servicio de Monitoreo",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getForegroundChannel(NotificationManager manager) {
        return manager.getNotificationChannel(MONITORING_CHANNEL_ID);
    }

    public static void setForegroundChannelDescription(NotificationChannel ch) {
        ch.setDescription("Servicio de monitoreo en segundo plano");
    }

    public static void disableVibration(NotificationChannel ch) {
        ch.enableVibration(false);
    }

    public static void disableLights(NotificationChannel ch) {
        ch.enableLights(false);
    }

    public static void disableBadge(NotificationChannel ch) {
        ch.setShowBadge(false);
    }

    public static void clearSound(NotificationChannel ch) {
        // Passing null for both the sound URI and the audio attributes leaves the channel with no
        // sound.
        ch.setSound(null, null);
    }
}
