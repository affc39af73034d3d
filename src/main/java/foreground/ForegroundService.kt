package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/** Android 14+: promotes the service with its declared type (dataSync), always as notification 1. */
fun Service.startForegroundWithType(notification: Notification) {
    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
}
