/*
 * Sends a crash report through a newly built ApiClient, and returns normally whether or not the
 * send succeeds. It is launched on the application scope by CrashReportHandler with details it has
 * already gathered.
 */
package com.solrabex.app

import com.solrabex.app.data.api.ApiClient

suspend fun SendCrashReportAction(
    app: SolraBexApplication,
    uuid: String,
    errorMessage: String,
    stackTrace: String,
    appVersion: String?,
    deviceInfo: String,
    osInfo: String,
    additionalContext: String
) {
    try {
        // The application context is used so the client is not tied to any Activity.
        val apiClient = ApiClient(app.applicationContext)
        apiClient.reportCrash(
            uuid = uuid,
            errorMessage = errorMessage,
            stackTrace = stackTrace,
            appVersion = appVersion,
            deviceInfo = deviceInfo,
            osInfo = osInfo,
            additionalContext = additionalContext
        )
    } catch (_: Exception) {
        // Fallo silencioso
    }
}
