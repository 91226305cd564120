/*
 * Draws two buttons for a dialog. The first runs onSelect through a CallbackAction. The second is
 * PersonCenterUi.actionButton, driven by a ConfirmAction built from state, items and onSelect.
 * Both kinds make the same sequence of composer calls. They differ only in the float passed next
 * to bc, the colors object, the button function, its content lambda and the kind numbers given to
 * the two action objects. Each action object is kept in the composer and reused until the inputs
 * it depends on change, so an unchanged pass hands the buttons the same click objects.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.node.q
import com.zenbero.app.personCenter.PersonCenterButtonContent
import com.zenbero.app.personCenter.PersonCenterUi
import helpers.ComposeHelpers
import shape.CornerShapes
import theme.AppColors

// Row of two dialog buttons; kind 0 uses material3 components, any other kind material ones.
class ActionButtonsContent(
    val kind: Int,
    val state: androidx.compose.runtime.snapshots.a0_2<String>,
    val items: List<String>,
    val onSelect: (String) -> Unit,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        val alignment = androidx.compose.ui.b_2.k
        val modifier = androidx.compose.ui.p_2.a
        // `empty` is compared by identity with what s.N() returns, so getting it back forces a new
        // action object to be built and stored with s.k0.
        val empty = androidx.compose.runtime.n_2.a
        when (kind) {
            0 -> {
                // The body is skipped only when the low two bits of changed equal 2 and D() is
                // true. For example, changed = 6 gives 6 and 3 = 2, so D() decides, while changed
                // = 7 gives 3 and always draws.
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val m = g3_2.c(modifier, 1.0f)
                    val h = androidx.compose.foundation.layout.l_2.h
                    val s = composer as v_2
                    s.Z(1889542717)
                    val mp = a3_2.b(h, alignment, s, 6)
                    val den = s.P
                    val loc = s.n()
                    val cm = androidx.compose.ui.a_2.c(s, m)
                    val factory = q.b
                    s.d0()
                    // s.O picks s.m(factory) or s.n0(). The same flag also forces the key hash
                    // update below, so both run together whenever s.O is true.
                    if (s.O) s.m(factory) else s.n0()
                    androidx.compose.runtime.b_2.z(s, mp, q.f)
                    androidx.compose.runtime.b_2.z(s, loc, q.e)
                    val setKeyHash = q.g
                    // The update also runs when s.N() returns something other than den, the value
                    // read from s.P. Otherwise it is skipped.
                    if (s.O || s.N() != den) {
                        ComposeHelpers.updateCompositeKeyHash(den, s, den, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(s, cm, q.d)
                    val bc = AppColors.h
                    val r = 20f
                    // 110f and 40f go to g3_2.k over the modifier carrying bc and a 20f rounded
                    // shape. The same r is reused for shape, so both shapes share one radius.
                    val buttonModifier = g3_2.k(
                        androidx.compose.foundation.o_2.h(modifier, 1f, bc, CornerShapes.rounded(r)), 110f, 40f
                    )
                    val shape = CornerShapes.rounded(r)
                    val contentPadding = androidx.compose.material3.o0_2.a
                    val e = androidx.compose.ui.graphics.x_2.e
                    val colors = androidx.compose.material3.o0_2.a(e, e, s, 12)
                    s.Z(473908512)
                    val selectChanged = s.h(onSelect)
                    var cachedSelect = s.N()
                    // A new CallbackAction(3, onSelect) is built only when s.h(onSelect) is true
                    // or the slot yields `empty`. Otherwise the stored object is cast and reused
                    // unchanged.
                    if (selectChanged || cachedSelect === empty) {
                        cachedSelect = CallbackAction(3, onSelect)
                        s.k0(cachedSelect)
                    }
                    val onClick = cachedSelect as () -> Unit
                    s.q(false)
                    j6_2.b(onClick, buttonModifier, false, shape, colors, null, null, null, null,
                        DialogButtonContent.content, s, 805306368, 484)
                    s.Z(473924794)
                    // `or` does not short-circuit, so both s.j(items) and s.h(onSelect) run on
                    // every pass. state is not checked, so a cached ConfirmAction keeps the state
                    // it was built with until items or onSelect changes.
                    val confirmChanged = s.j(items) or s.h(onSelect)
                    var cachedConfirm = s.N()
                    if (confirmChanged || cachedConfirm === empty) {
                        cachedConfirm = ConfirmAction(0, state, items, onSelect)
                        s.k0(cachedConfirm)
                    }
                    val onConfirm = cachedConfirm as () -> Unit
                    s.q(false)
                    PersonCenterUi.actionButton(onConfirm, s, 0)
                    // These last two calls come in reverse order to s.Z(1889542717) and s.d0() at
                    // the top, just as each inner s.Z is followed by its own s.q(false). Keep them
                    // in step when adding children.
                    s.q(true)
                    s.q(false)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val m = g3_2.c(modifier, 1.0f)
                    val h = androidx.compose.foundation.layout.l_2.h
                    val s = composer as v_2
                    s.Z(1889542717)
                    val mp = a3_2.b(h, alignment, s, 6)
                    val den = s.P
                    val loc = s.n()
                    val cm = androidx.compose.ui.a_2.c(s, m)
                    val factory = q.b
                    s.d0()
                    if (s.O) s.m(factory) else s.n0()
                    androidx.compose.runtime.b_2.z(s, mp, q.f)
                    androidx.compose.runtime.b_2.z(s, loc, q.e)
                    val setKeyHash = q.g
                    if (s.O || s.N() != den) {
                        ComposeHelpers.updateCompositeKeyHash(den, s, den, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(s, cm, q.d)
                    val bc = AppColors.h
                    val r = 20f
                    val buttonModifier = g3_2.k(
                        androidx.compose.foundation.o_2.h(modifier, 0.5f, bc, CornerShapes.rounded(r)), 110f, 40f
                    )
                    val shape = CornerShapes.rounded(r)
                    val contentPadding = androidx.compose.material.x_2.a
                    val colors = androidx.compose.material.x_2.a(androidx.compose.ui.graphics.x_2.e, s, 6, 14)
                    s.Z(292389492)
                    val selectChanged = s.h(onSelect)
                    var cachedSelect = s.N()
                    if (selectChanged || cachedSelect === empty) {
                        cachedSelect = CallbackAction(21, onSelect)
                        s.k0(cachedSelect)
                    }
                    val onClick = cachedSelect as () -> Unit
                    s.q(false)
                    androidx.compose.material.j_2.a(onClick, buttonModifier, false, null, null, shape, null, colors,
                        null, PersonCenterButtonContent.content, s, 805306368, 348)
                    s.Z(292405710)
                    val confirmChanged = s.j(items) or s.h(onSelect)
                    var cachedConfirm = s.N()
                    if (confirmChanged || cachedConfirm === empty) {
                        cachedConfirm = ConfirmAction(1, state, items, onSelect)
                        s.k0(cachedConfirm)
                    }
                    val onConfirm = cachedConfirm as () -> Unit
                    s.q(false)
                    PersonCenterUi.actionButton(onConfirm, s, 0)
                    s.q(true)
                    s.q(false)
                }
            }
        }
    }
}
