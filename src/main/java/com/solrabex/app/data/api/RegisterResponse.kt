/*
 * Registration reply in which only success is required. message, uuid, fecha_registro and error
 * default to null when absent.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val success: Boolean,
    val message: String? = null,
    val uuid: String? = null,
    val fecha_registro: String? = null,
    val error: String? = null
)
