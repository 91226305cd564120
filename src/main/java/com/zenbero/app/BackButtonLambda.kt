/*
 * Draws a back-arrow icon as a composable lambda. It builds the 24 by 24 vector on the first call
 * and keeps it in ArrowBackCache.vector, so later calls from any instance reuse it. The
 * companion's instance lets callers share one lambda object.
 */
package com.zenbero.app

import androidx.compose.animation.core.o3_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.b1_2
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.graphics.vector.g_2
import androidx.compose.ui.graphics.vector.l0_2
import androidx.compose.ui.graphics.vector.m
import androidx.compose.ui.graphics.x_2
import support.ArrowBackCache

/** Back-arrow icon content; the vector is built once and cached. */
class BackButtonLambda : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        // Only the low two bits of changed are tested. The value 2 together with D() takes the T()
        // branch and draws nothing.
        if ((changed and 3) == 2 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            var icon: g_2? = ArrowBackCache.vector
            if (icon == null) {
                val builder = f("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                val defaultNodes = l0_2.a
                val fill = b1_2(x_2.b)
                val path = o3_2(1)
                // The outline starts at (20, 11) in the 24-unit viewport set on the builder, and
                // the order of the node calls below fixes the arrow's shape.
                path.h(20.0f, 11.0f)
                val nodes = path.a
                nodes.add(m(7.83f))
                path.g(5.59f, -5.59f)
                path.f(12.0f, 4.0f)
                path.g(-8.0f, 8.0f)
                path.g(8.0f, 8.0f)
                path.g(1.41f, -1.41f)
                path.f(7.83f, 13.0f)
                nodes.add(m(20.0f))
                path.j(-2.0f)
                path.a()
                f.a(builder, nodes, fill)
                icon = builder.b()
                ArrowBackCache.vector = icon
            }
            s2_2.b(icon, "返回", null, 0L, composer, 48, 12)
        }
    }

    companion object {
        @JvmField
        val instance = BackButtonLambda()
    }
}
