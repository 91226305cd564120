/*
 * Emits one list item that wraps DeviceListLambda in padding of 15 on the sides and bottom, and on
 * top only when the shared entries collection is non-empty. It then passes entries, experience and
 * position to that content lambda.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import com.zenbero.app.feature.device.viewmodel.DeviceListLambda
import kotlin.jvm.internal.Ref

class NoviceExperienceItem2(
    val entries: Ref.ObjectRef<*>,
    val experience: NoviceExperience,
    val position: Int
) : (LazyItemScope, o_2, Int) -> Unit {
    override operator fun invoke(`$this$item`: LazyItemScope, composer: o_2, changed: Int) {
        // Skip recomposition when nothing relevant changed
        if ((changed and 0x11) == 16 && (composer as v_2).D()) {
            composer.T()
        } else {
            val edgePadding = 15f
            // Despite its name, this holds whether entries is non-empty; element must be a
            // Collection, or the cast throws ClassCastException.
            val lastIndex = (entries.element as Collection<*>).isNotEmpty()
            val itemTopPadding = if (lastIndex) edgePadding else 0f
            val itemPadding = t2_2(edgePadding, itemTopPadding, edgePadding, edgePadding)
            val modifier2 = androidx.compose.foundation.o_2.f(
                g3_2.c(androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.p_2.a, 0.0f, -15f, 1), 1.0f),
                androidx.compose.ui.graphics.x_2.e,
                androidx.compose.ui.graphics.f0_2.a
            )
            com.bumptech.glide.d_2.p(
                modifier2, null, itemPadding, false, null, null, null, false,
                DeviceListLambda(entries, experience, position), composer, 6, 250
            )
        }
    }
}
