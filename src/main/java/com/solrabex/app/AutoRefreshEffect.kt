package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class AutoRefreshEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val coroutineScope: CoroutineScope,
    private val userId: String,
    private val context: Context,
    private val isRefreshing: MutableState<Boolean>,
    private val lastRefreshTime: MutableState<Long>,
    private val alertRepository: AlertRepository,
    private val isLoading: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
    private val apiClient: ApiClient,
    private val countdownState: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val messageState: MutableState<Any?>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Registers the observer when the effect enters composition; dispose undoes the registration
     * and stops any running loop.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // One holder shared with the observer, which replaces its Job on each resume, so dispose
        // always cancels the current loop.
        val autoRefreshJobHolder = Ref.ObjectRef<Job?>()

        val lifecycleObserver = AutoRefreshLifecycleObserver(
            jobHolder = autoRefreshJobHolder,
            scope = coroutineScope,
            userId = userId,
            context = context,
            isRefreshing = isRefreshing,
            isLoading = isLoading,
            alertRepository = alertRepository,
            showDialog = showDialog,
            lastRefreshTime = lastRefreshTime,
            errorState = errorState,
            apiClient = apiClient,
            countdownState = countdownState,
            retryState = retryState,
            statusState = statusState,
            pendingState = pendingState,
            messageState = messageState
        )

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                // Removing the observer alone would leave a loop started on resume running in
                // coroutineScope after disposal.
                autoRefreshJobHolder.element?.cancel()
            }
        }
    }
}
