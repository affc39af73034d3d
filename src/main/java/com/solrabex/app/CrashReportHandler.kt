/*
 * Handles uncaught exceptions. It gathers the crash message, stack trace, app version, device, OS
 * and thread details, launches an asynchronous report on the application scope, then blocks for up
 * to 2 seconds. Whatever happens along the way, the throwable is always passed on to the
 * previously stored default handler, so the normal crash path still runs.
 */
package com.solrabex.app

import android.os.Build
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.launch

class CrashReportHandler(private val app: SolraBexApplication) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // A null message falls back to the class's simple name; for example, an NPE with no
            // message gives "NullPointerException".
            val errorMessage = throwable.message ?: throwable.javaClass.simpleName
            val stackTrace = SolraBexApplication.stackTraceOf(throwable)

            val appVersion = try {
                // versionName may be null; any exception during the lookup gives "unknown"
                // instead.
                app.packageManager.getPackageInfo(app.packageName, 0).versionName
            } catch (_: Exception) {
                "unknown"
            }

            val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
            val osInfo = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

            val additionalContext = buildString {
                appendLine("Thread: ${thread.name}")
                appendLine("Thread ID: ${thread.id}")
                appendLine("Exception Type: ${throwable.javaClass.name}")
                if (throwable.cause != null) {
                    appendLine("Caused by: ${throwable.cause?.javaClass?.name}")
                }
            }

            val alertRepository = AlertRepository(app.applicationContext)
            // If the UUID can't be read or created, the report is still sent, with "unknown".
            val uuid = try { alertRepository.getOrCreateUUID() } catch (_: Exception) { "unknown" }

            app.appScope.launch {
                SendCrashReportAction(app, uuid, errorMessage, stackTrace, appVersion, deviceInfo, osInfo, additionalContext)
            }

            try {
                // Blocking the crashing thread gives the appScope coroutine time to send the
                // report before the process ends. Nothing guarantees that it finishes within 2000
                // ms.
                Thread.sleep(2000)
            } catch (_: InterruptedException) {
                // Ignorar
            }
        } catch (_: Exception) {
            // Si falla el handler, dejar que el handler original lo maneje
        } finally {
            // Runs from finally, so delegation happens even if building the report throws. If no
            // default handler was stored, the exception goes no further.
            app.defaultExceptionHandler?.uncaughtException(thread, throwable)
        }
    }
}
