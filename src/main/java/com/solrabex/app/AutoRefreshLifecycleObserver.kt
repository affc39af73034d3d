package com.solrabex.app

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.solrabex.app.data.api.ApiClient
import com.solrabex.app.data.repository.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Keeps AutoRefreshLoop running only while the owner is resumed: ON_RESUME starts it, ON_PAUSE
 * stops it, other events are ignored.
 */
class AutoRefreshLifecycleObserver(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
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
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Each resume starts a fresh loop and stores it in the shared holder so pause or
                // disposal can cancel it.
                jobHolder.element = scope.launch {
                    AutoRefreshLoop(
                        userId,
                        context,
                        isRefreshing,
                        lastRefreshTime,
                        5000L,
                        scope,
                        alertRepository,
                        isLoading,
                        showDialog,
                        errorState,
                        apiClient,
                        countdownState,
                        retryState,
                        statusState,
                        pendingState,
                        messageState
                    )
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Clearing the holder after cancelling leaves dispose nothing stale to cancel.
                jobHolder.element?.cancel()
                jobHolder.element = null
            }
            else -> {}
        }
    }
}
