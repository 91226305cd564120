/*
 * Builds one of two similar layouts each time it is called with a composer and an int of flags,
 * chosen by the constructor index. Each layout is an outer node laid out with rowArrangement and
 * rowAlignment, holding a sized, rounded button and then a clickable box that shows "确定". Both
 * layouts pass the same onClick and state into DialogAction objects and differ only in the integer
 * codes (1 and 2 for index 0, 13 and 14 otherwise), sizes, colors, keys and button content. The
 * button's action is cached through the composer, but the box's action is rebuilt on every call.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.runtime.t1_2
import com.zenbero.app.me.MeComposables
import outline.ComposeOutlines
import theme.AppColors

// Draws a row holding a confirm button and a clickable "确定" box; index 0 selects the
// filled variant, any other index the outlined variant.
class ConfirmButtonContent(
    private val onClick: Function1<Any?, Any?>,
    private val state: t1_2<Any?>,
    private val index: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The arguments are cast to the composer type and to Number, so any other argument types throw
     * ClassCastException; both branches return Unit.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val centerAlignment = androidx.compose.ui.b_2.e
        val rectangleShape = androidx.compose.ui.graphics.f0_2.a
        val emptyValue = androidx.compose.runtime.n_2.a
        val rowAlignment = androidx.compose.ui.b_2.k
        val baseModifier = androidx.compose.ui.p_2.a
        // Any index other than 0, including negative values, takes the else branch.
        when (index) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                // Only the low two bits of the flags are tested: 2 and 6 both give 2, so the build
                // is skipped when D() also returns true, while 3 gives 3 and always builds.
                if (((flagsArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The same base modifier and fraction 1.0f are used for the outer node in both
                    // branches.
                    val rowModifier = g3_2.c(baseModifier, 1.0f)
                    val rowArrangement = androidx.compose.foundation.layout.l_2.h
                    val impl = composer as androidx.compose.runtime.v_2
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(rowArrangement, rowAlignment, impl, 6)
                    // The hash and locals are read before d0(), and the hash is the value compared
                    // with N() at the key-hash check below.
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.c(impl, rowModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    impl.d0()
                    // impl.O chooses between creating the node with nodeConstructor and calling
                    // n0(); the same choice is repeated for the box node.
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    // Values go to their setters in a fixed order: measure policy, then locals,
                    // then the key hash only if needed, then the modifier.
                    androidx.compose.runtime.b_2.z(impl, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(impl, rowLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key-hash update runs when O is true or when N() differs from rowHash
                    // read above; otherwise it is skipped.
                    if (impl.O || impl.N() != rowHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowHash, impl, rowHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(impl, rowMaterialized, setModifier)
                    // The button is 110 by 40 here and 130 by 40 in the else branch; the box below
                    // reuses the same width and height so that both match.
                    val width = 110f
                    val height = 40f
                    val buttonModifier = g3_2.k(baseModifier, width, height)
                    val radius = 20f
                    // Radius 20 gives the button shape and is passed again for the box modifier,
                    // so their corners match.
                    val buttonShape = p.f.a(radius)
                    val buttonColors = androidx.compose.material.x_2.a(AppColors.buttonColor, impl, 6, 14)
                    impl.Z(-2129153477)
                    // The cached action depends only on onClick through h, so a new DialogAction
                    // with code 1 is made only if that reports a change or the slot still holds
                    // emptyValue (compared by identity).
                    val changed = impl.h(onClick)
                    var remembered = impl.N()
                    if (changed || remembered === emptyValue) {
                        remembered = DialogAction(onClick, state, 1)
                        impl.k0(remembered)
                    }
                    // This unchecked cast relies on DialogAction being a Function0<Unit>; a
                    // mismatch fails only when the button invokes it.
                    val buttonClick = remembered as Function0<Unit>
                    impl.q(false)
                    // The button content is MainComposables.confirmButtonContent; the else branch
                    // passes MeComposables.confirmButtonContent and 805306368 instead of
                    // 805306416.
                    androidx.compose.material.j_2.a(
                        buttonClick, buttonModifier, false, null, null, buttonShape, null, buttonColors, null,
                        MainComposables.confirmButtonContent, impl, 805306416, 348,
                    )
                    val boxModifier = androidx.compose.ui.draw.i_2.b(g3_2.k(baseModifier, width, height), p.f.a(radius))
                    // The box action (code 2) is not cached, so a fresh DialogAction and
                    // ClickHandler are made on every build.
                    val boxAction = DialogAction(onClick, state, 2)
                    impl.Z(-142655216)
                    // The box background uses overlayColor with rectangleShape, applied over the
                    // sized box modifier.
                    val clickableModifier = androidx.compose.foundation.f0_2.c(
                        7,
                        androidx.compose.foundation.o_2.f(boxModifier, AppColors.overlayColor, rectangleShape), null, ClickHandler(boxAction), false,
                    )
                    // The box content is placed with centerAlignment.
                    val boxPolicy = androidx.compose.foundation.layout.s.e(centerAlignment, false)
                    val boxHash = impl.P
                    val boxLocals = impl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(impl, clickableModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(impl, boxLocals, setLocals)
                    // This is the same conditional key-hash update as for the outer node, compared
                    // against boxHash.
                    if (impl.O || impl.N() != boxHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxHash, impl, boxHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, boxMaterialized, setModifier)
                    // The text color x_2.e is the same field that the else branch names white.
                    g4.b(
                        "确定", null, androidx.compose.ui.graphics.x_2.e, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 390, 0, 131066,
                    )
                    // One endNodes call follows both nodes, so any node added between the box and
                    // this call would change what it closes.
                    ComposeOutlines.endNodes(impl, true, false, true, false)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                if (((flagsArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // This branch follows the same node sequence as index 0; only the values noted
                    // below differ.
                    val rowModifier = g3_2.c(baseModifier, 1.0f)
                    val rowArrangement = androidx.compose.foundation.layout.l_2.h
                    val impl = composer as androidx.compose.runtime.v_2
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(rowArrangement, rowAlignment, impl, 6)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.c(impl, rowModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(impl, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(impl, rowLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != rowHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowHash, impl, rowHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(impl, rowMaterialized, setModifier)
                    val borderColor = AppColors.borderColor
                    val radius = 20f
                    // A 0.5f border in borderColor with the radius-20 shape wraps the base
                    // modifier before the size is applied, so the border lies under the 130 by 40
                    // sizing.
                    val borderModifier = androidx.compose.foundation.o_2.h(baseModifier, 0.5f, borderColor, p.f.a(radius))
                    val width = 130f
                    val height = 40f
                    val buttonModifier = g3_2.k(borderModifier, width, height)
                    val buttonShape = p.f.a(radius)
                    val white = androidx.compose.ui.graphics.x_2.e
                    // The button colors come from white here, not AppColors.buttonColor.
                    val buttonColors = androidx.compose.material.x_2.a(white, impl, 6, 14)
                    // The key differs from index 0's -2129153477, so the two variants cache their
                    // button actions under separate keys.
                    impl.Z(1444118813)
                    val changed = impl.h(onClick)
                    var remembered = impl.N()
                    if (changed || remembered === emptyValue) {
                        // Codes 13 and 14 replace 1 and 2 for this variant's button and box
                        // actions.
                        remembered = DialogAction(onClick, state, 13)
                        impl.k0(remembered)
                    }
                    val buttonClick = remembered as Function0<Unit>
                    impl.q(false)
                    androidx.compose.material.j_2.a(
                        buttonClick, buttonModifier, false, null, null, buttonShape, null, buttonColors, null,
                        MeComposables.confirmButtonContent, impl, 805306368, 348,
                    )
                    val boxModifier = androidx.compose.ui.draw.i_2.b(g3_2.k(baseModifier, width, height), p.f.a(radius))
                    // As in index 0, the box action is built fresh on each call.
                    val boxAction = DialogAction(onClick, state, 14)
                    impl.Z(-142655216)
                    val clickableModifier = androidx.compose.foundation.f0_2.c(
                        7,
                        androidx.compose.foundation.o_2.f(boxModifier, AppColors.overlayColor, rectangleShape), null, ClickHandler(boxAction), false,
                    )
                    val boxPolicy = androidx.compose.foundation.layout.s.e(centerAlignment, false)
                    val boxHash = impl.P
                    val boxLocals = impl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(impl, clickableModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeConstructor)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(impl, boxLocals, setLocals)
                    if (impl.O || impl.N() != boxHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxHash, impl, boxHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, boxMaterialized, setModifier)
                    // The text uses the same white as the button colors.
                    g4.b(
                        "确定", null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 390, 0, 131066,
                    )
                    ComposeOutlines.endNodes(impl, true, false, true, false)
                }
                return Unit
            }
        }
    }
}
