/*
 * Holds the API's reply to a crash report.
 */
package com.solrabex.app.data.api

/**
 * Only success is required; every other field defaults to null when absent.
 */
data class CrashReportResponse(
    val success: Boolean,
    val message: String? = null,
    val report_id: Int? = null,
    val fecha: String? = null,
    val error: String? = null
)
