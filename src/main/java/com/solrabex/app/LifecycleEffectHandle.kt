/*
 * Cleans up when its DisposableEffect leaves composition by cancelling the current job and
 * unregistering the lifecycle observer.
 */
package com.solrabex.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

// Handle para el DisposableEffect
class LifecycleEffectHandle(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: AutoRefreshLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        // The ref is read at dispose time, so a job stored after construction is still cancelled,
        // and a null job is skipped.
        jobRef.element?.cancel()
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
