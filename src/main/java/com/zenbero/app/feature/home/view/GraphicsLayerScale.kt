/*
 * Layer callback that casts its argument to u0_2 and passes the same scale to d and then to e.
 * mode picks a branch, but both branches make those same two calls.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.u0_2

class GraphicsLayerScale(private val scale: Float, private val mode: Int) : Function1<g0_2, Unit> {
    override fun invoke(graphicsLayer: g0_2) {
        when (mode) {
            0 -> {
                val u0 = graphicsLayer as u0_2
                u0.d(scale)
                u0.e(scale)
            }
            else -> {
                val u0 = graphicsLayer as u0_2
                u0.d(scale)
                u0.e(scale)
            }
        }
    }
}
