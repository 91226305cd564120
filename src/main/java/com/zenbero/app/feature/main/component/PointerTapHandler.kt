/*
 * Runs tap detection on a pointer input scope for one destination index; taps go to a
 * LimitedTextHandler built from that index and the navigation callback.
 */
package com.zenbero.app.feature.main.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.m1_2
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zenbero.app.core.component.ui.LimitedTextHandler

// ─── 指针手势 ─────────────────────────────────────────────────────────────────

internal class PointerTapHandler(
    private val onNavigateToDestination: (Int) -> Unit,
    private val index: Int,
) {
    /**
     * The press callback casts its receiver to m1_2, so a receiver of any other type throws
     * ClassCastException.
     */
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectTapGestures(
        onPress = { (this as m1_2).b() },
        onTap = LimitedTextHandler(index, onNavigateToDestination),
    )
}
