/*
 * Builds the click action for one origin option. When invoked, the lambda records the origin and
 * clears its error. It then drops the chosen destination if no route from that origin reaches it,
 * and closes the origin menu.
 */
package com.solrabex.app.ui

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.ApiParameters

internal fun OriginSelectHandler(
    origin: String,
    parameters: ApiParameters?,
    originState: MutableState<String?>,
    originError: MutableState<String?>,
    destination: MutableState<String?>,
    originMenuExpanded: MutableState<Boolean>
): () -> Unit = origin
    .let { value ->
        {
            originState.value = value
            // Clears the origin's error once an origin is picked.
            originError.value = null
            // With routes A→B, A→C and D→B, picking A gives [B, C]. Missing parameters or routes
            // give an empty list, so any chosen destination is cleared.
            val availableDestinations = parameters?.let { params ->
                params.routes
                    ?.filter { route -> route.origen == value }
                    ?.map { route -> route.destino }
                    ?.distinct()
                    .orEmpty()
            }.orEmpty()

            // A destination that is still null is left alone.
            destination.value?.takeUnless { it in availableDestinations }?.also {
                destination.value = null
            }
            originMenuExpanded.value = false
        }
    }
