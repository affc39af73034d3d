package com.solrabex.app.data.api

import annotations.ApiModel

/**
 * Only success is non-null; message, uuid, date and error may each be absent.
 */
@ApiModel
data class RegisterResponse(
    val success: Boolean,
    val message: String? = null,
    val uuid: String? = null,
    val fecha_registro: String? = null,
    val error: String? = null
)
