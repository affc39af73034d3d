/*
 * Carries one crash report to send to the API.
 */
package com.solrabex.app.data.api

/**
 * Only uuid and error_message must be given; every other field defaults to null.
 */
data class CrashReportRequest(
    val uuid: String,
    val error_message: String,
    val stack_trace: String? = null,
    val app_version: String? = null,
    val dispositivo_info: String? = null,
    val sistema_operativo: String? = null,
    val contexto_adicional: String? = null
)
