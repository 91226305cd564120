/*
 * Runs one of three composable bodies, chosen by kind, over a shared model and pager state. Each
 * body casts its three untyped arguments to the types it expects. Kind 0 emits the exchange image
 * with a remembered AuthorizationRecordAction in its modifier. Kind 1 opens a layout node padded
 * by the incoming padding and places AuthorizationRecordPager inside it. Any other kind builds an
 * indicator modifier from the tab at pagerState.j() and draws that page's status label behind it.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.pager.s0_2
import androidx.compose.material3.p8
import androidx.compose.material3.s8
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.q3_2
import com.zenbero.app.R
import com.zenbero.app.me.DrawBehindTextLambda
import helpers.CompositeKeyHash
import records.AuthorizationRecordPagerKt
import unit.Density

class AuthorizationScreenLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and any other value falls to the
     * last branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val pagerState: s0_2

    @JvmField
    val model: AuthorizationRecordModel

    /**
     * Fixes kind to 2, so instances built this way always run the last branch.
     */
    constructor(pagerState: s0_2, model: AuthorizationRecordModel) {
        this.kind = 2
        this.pagerState = pagerState
        this.model = model
    }

    constructor(model: AuthorizationRecordModel, pagerState: s0_2, kind: Int) {
        this.kind = kind
        this.model = model
        this.pagerState = pagerState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val modifierCompanion = p_2.a
        val empty = androidx.compose.runtime.n_2.a
        when (kind) {
            0 -> {
                p1 as d3_2
                val composer = p2 as o_2
                // The test below passes only when bit 0x10 is set and bit 0x01 is clear: changed =
                // 16 gives 16 and 0x11 = 16, while changed = 17 goes on to render.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer can skip
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as v_2
                    composerImpl.Z(-1178479832)
                    val invalid = composerImpl.j(model) or composerImpl.h(pagerState)
                    var onClick = composerImpl.N()
                    // A new AuthorizationRecordAction of kind 1 is built and stored with k0 when
                    // either the model check or the pager check returns true, or when the slot
                    // holds empty; otherwise the instance read with N is reused.
                    if (invalid || onClick === empty) {
                        onClick = AuthorizationRecordAction(model, pagerState, 1)
                        composerImpl.k0(onClick)
                    }
                    val function = onClick as Function0<Unit>
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, function, false), 15, 10
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.authorization_exchange, clickableModifier, null, composerImpl, 0, 4)
                }
            }
            1 -> {
                val innerPadding = p1 as s2_2
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                // When bits 0x06 of changed are clear, 4 is added if the check on innerPadding is
                // true and 2 if it is false. For example, changed = 16 with a false check gives
                // 18, which passes the skip test; a true check gives 20, and 20 and 0x13 = 16, so
                // the body renders.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as v_2).h(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion, innerPadding)
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val composerImpl = composer as v_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.q.b
                    // Start the layout node, creating it when inserting
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    // The measure policy, local map, key hash and modifier are written after the
                    // node is started and before the pager is emitted; q(true) then closes the
                    // node.
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    // The key hash is written only on insertion or when the slot value differs
                    // from it.
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        CompositeKeyHash.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    AuthorizationRecordPagerKt.AuthorizationRecordPager(model, pagerState, composer, 0)
                    composerImpl.q(true)
                }
            }
            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as o_2
                (p3 as Number).toInt()
                // pagerState.j() must index both tabPositions and model.statusLabels: a value past
                // either size throws, and a label that is not a String fails the cast.
                val tabPosition = tabPositions[pagerState.j()] as p8
                val tabText = model.statusLabels[pagerState.j()] as String
                val composerImpl = composer as v_2
                val density = composerImpl.l(q3_2.f) as Density
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(tabPosition)), 3), 0.0f, -8f, 1
                )
                composerImpl.Z(-1005683875)
                // The draw lambda is keyed on both the label and the density, so a change to
                // either rebuilds DrawBehindTextLambda with kind 4.
                val invalid = composerImpl.h(tabText) or composerImpl.h(density)
                var onDraw = composerImpl.N()
                if (invalid || onDraw === empty) {
                    onDraw = DrawBehindTextLambda(tabText, density, 4)
                    composerImpl.k0(onDraw)
                }
                val drawText = onDraw as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, drawText), composerImpl, 0
                )
            }
        }
    }
}
