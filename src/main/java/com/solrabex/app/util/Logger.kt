/*
 * Sends error messages to logcat under one fixed tag.
 */
package com.solrabex.app.util

import android.util.Log

/** The app's error log. */
object Logger {
    private const val TAG = "SolraBex"

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
