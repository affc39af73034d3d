/*
 * Installs tap detection in a pointer input scope and runs onTap on each tap through a
 * TapCallback, whose kind is 0 for kind 0 and 1 for any other value.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    private val kind: Int,
    private val onTap: () -> Unit
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        val callback = when (kind) {
            0 -> TapCallback(0, onTap)
            else -> TapCallback(1, onTap)
        }
        // Each tap's offset is passed to the callback, which ignores it.
        detectTapGestures(onTap = callback as (Offset) -> Unit)
    }
}
