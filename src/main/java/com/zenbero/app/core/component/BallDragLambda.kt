/*
 * Suspends on this pointer input scope to run the ball's drag handling. It builds the drag-offset
 * callback from the density, the ball size and the offset and container-size holders. It wraps the
 * d0_2 and e0_2 singletons as start and cancel callbacks and passes them to j0, which g1_2.b runs
 * on this scope.
 */
package com.zenbero.app.core.component

import androidx.compose.foundation.gestures.d0_2
import androidx.compose.foundation.gestures.e0_2
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.foundation.gestures.g0_2
import androidx.compose.foundation.gestures.g1_2
import androidx.compose.foundation.gestures.h0_2
import androidx.compose.foundation.gestures.i0_2
import androidx.compose.foundation.gestures.j0
import androidx.compose.foundation.gestures.l0_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Runs the drag gesture loop that moves the ball inside its container.
 */
suspend fun PointerInputScope.BallDragLambda(
    density: u0.b_2,
    ballSizePx: Float,
    ballOffset: t1_2,
    containerWidth: t1_2,
    containerHeight: t1_2,
) {
    val dragOffset =
        DragOffsetLambda(density, ballSizePx, ballOffset, containerWidth, containerHeight)
    l0_2.a
    val startCallback = g0_2(d0_2.INSTANCE)
    val cancelCallback = h0_2(e0_2.INSTANCE)
    // A new Ref.LongRef is made on every call, so nothing stored in it carries over between runs
    // of this function.
    g1_2.b(
        this,
        j0(
            i0_2.INSTANCE,
            Ref.LongRef(),
            null,
            startCallback,
            dragOffset,
            f0_2.INSTANCE,
            cancelCallback,
            null
        )
    )
}
