/*
 * Fills a dropdown column with route choices from parameters.routes: distinct origins in mode 0,
 * and destinations in any other mode. Each entry pairs a code with its label, falling back to the
 * code when there is no label. Duplicates are dropped by code, keeping the first occurrence, and
 * the list is sorted by label. An empty list becomes one placeholder item whose click does
 * nothing.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solrabex.app.AlertStateAction
import com.solrabex.app.data.model.ApiParameters

class RouteDropdownContent(
    private val parameters: ApiParameters?,
    private val selectedOrigin: MutableState<String?>,
    private val selectedDestination: MutableState<String?>,
    private val alertState: MutableState<String?>,
    private val menuExpanded: MutableState<Boolean>,
    private val mode: Int
) {
    @Composable
    fun ColumnScope.Content() {
        if (mode == 0) {
            val raw = parameters?.routes
            // Example: routes (A,"Beta"), (A,"Alpha"), (B,no label) become (A,"Beta") and (B,"B").
            // Sorted by label, that gives B first, then A.
            val origins = (raw?.map { Pair(it.origen, it.origenLabel ?: it.origen) }?.distinctBy { it.first }?.sortedBy { it.second }).orEmpty()
            if (origins.isEmpty()) {
                DropdownMenuItem(CreateAlertDialogSingletons.emptyOriginsText, remember { {} })
            } else {
                origins.forEach { pair ->
                    DropdownMenuItem(
                        { RouteLabelContent(pair.second, 1).Content() },
                        remember(pair.first, parameters) { OriginSelectHandler(pair.first, parameters, selectedOrigin, selectedDestination, alertState, menuExpanded) }
                    )
                }
            }
        } else {
            // Con origen elegido solo se listan sus destinos; sin origen, todos los destinos
            val origin = selectedOrigin.value?.let { originCode ->
                val raw = parameters?.routes
                // When the selected origin has no routes this yields an empty list, not null. The
                // fallback below is then skipped and the placeholder is shown instead of all
                // destinations.
                raw?.filter { it.origen == originCode }?.map { Pair(it.destino, it.destinoLabel ?: it.destino) }?.distinctBy { it.first }?.sortedBy { it.second }.orEmpty()
            }
            // Every destination is listed only when no origin is selected.
            val displayRoutes = origin ?: run {
                val raw = parameters?.routes
                raw?.map { Pair(it.destino, it.destinoLabel ?: it.destino) }?.distinctBy { it.first }?.sortedBy { it.second }.orEmpty()
            }
            if (displayRoutes.isEmpty()) {
                DropdownMenuItem({ StateContent(selectedOrigin, 2).Content() }, remember { {} })
            } else {
                displayRoutes.forEach { pair ->
                    DropdownMenuItem(
                        { RouteLabelContent(pair.second, 3).Content() },
                        remember(pair.first) { AlertStateAction(pair.first, selectedDestination, alertState, menuExpanded) }
                    )
                }
            }
        }
    }
}
