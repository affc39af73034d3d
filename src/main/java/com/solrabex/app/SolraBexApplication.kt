/*
 * Prepares process-wide pieces at start: a scope on the IO dispatcher whose SupervisorJob keeps
 * one failed job from cancelling the others, and the crash handler chain.
 */
package com.solrabex.app

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Installs CrashReportHandler in front of the previous uncaught-exception handler. */
class SolraBexApplication : Application() {

    /** Work that outlives any screen, such as sending a crash report. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The handler that was installed before ours; it still receives every crash. */
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // Read before the set below; swapping the two would save CrashReportHandler itself.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(this))
    }

    companion object {
        /**
         * Prints the full trace, causes included, into one string.
         */
        fun stackTraceOf(throwable: Throwable): String =
            StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
    }
}
