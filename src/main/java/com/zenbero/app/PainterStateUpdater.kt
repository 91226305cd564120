/*
 * When painterState is an h_2, assigns its a field to currentPainter.value; any other state leaves
 * it unchanged.
 */
package com.zenbero.app

import androidx.compose.runtime.t1_2
import coil.compose.h_2
import coil.compose.i_2
import kotlinx.coroutines.d0_2

class PainterStateUpdater(
    private val painterState: i_2,
    private val currentPainter: t1_2
) {
    suspend fun invoke(coroutineScope: d0_2) {
        if (painterState is h_2) {
            currentPainter.value = painterState.a
        }
    }
}
