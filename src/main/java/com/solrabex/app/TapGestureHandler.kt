/*
 * Pointer input handler that detects taps with an empty onTap callback. A tap is recognised but
 * triggers no action.
 */
package com.solrabex.app

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Manejador de gestos de toque personalizado
 */
object TapGestureHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {}
        )
    }
}
