package com.solrabex.app.data.api

import annotations.ApiModel

/**
 * Only uuid is required; device info may be omitted and defaults to null.
 */
@ApiModel
data class RegisterRequest(
    val uuid: String,
    val dispositivo_info: String? = null
)
