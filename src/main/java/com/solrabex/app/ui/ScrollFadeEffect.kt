/*
 * Keeps two fade flags in step with a scroll position. The effect is keyed on both the offset and
 * the maximum, so it reruns on scrolling and when the content size changes.
 */
package com.solrabex.app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ScrollFadeEffect(
    scrollState: ScrollState,
    showTopFade: MutableState<Boolean>,
    showBottomFade: MutableState<Boolean>,
) {
    LaunchedEffect(scrollState, scrollState.value, scrollState.maxValue) {
        showTopFade.value = scrollState.value > 0
        // If the content fits with no scrolling, maxValue is 0 and both flags are false.
        showBottomFade.value = scrollState.value < scrollState.maxValue
    }
}
