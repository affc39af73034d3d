package com.solrabex.app.ui

import androidx.compose.runtime.MutableState
import com.solrabex.app.data.model.ApiParameters

internal fun OriginSelectHandler(
    origin: String,
    parameters: ApiParameters?,
    originState: MutableState<String?>,
    destinationQuery: MutableState<String?>,
    selectedDestination: MutableState<String?>,
    destinationMenuExpanded: MutableState<Boolean>
): () -> Unit = origin
    .let { value ->
        {
            originState.value = value
            // Resets the destination search text for the new origin.
            destinationQuery.value = null
            // Null parameters or null routes give an empty list, which clears any selected
            // destination.
            val availableDestinations = parameters?.let { params ->
                params.routes
                    ?.filter { route -> route.origen == value }
                    ?.map { route -> route.destino }
                    ?.distinct()
                    .orEmpty()
            }.orEmpty()

            // Keeps the current destination only if the new origin still has a route to it.
            selectedDestination.value?.takeUnless { it in availableDestinations }?.also {
                selectedDestination.value = null
            }
            destinationMenuExpanded.value = false
        }
    }
