/*
 * Registration request body. Only uuid is required; dispositivo_info defaults to null when not
 * given.
 */
package com.solrabex.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val uuid: String,
    val dispositivo_info: String? = null
)
