/*
 * Draws one of two app-bar pieces chosen by caseIndex: case 0 builds a clickable row holding a
 * fixed title text, and every other case builds a 100 by 35 button whose content is
 * NoviceComposables.headerLambda. Both branches share the same skip check and the same way of
 * keeping a FilePickerAction for the owner. The only difference in that action is its second
 * argument: 1 for the row and 2 for the button. The composer is cast to v_2 on every path, so a
 * composer of another type throws ClassCastException.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.activity.compose.k_2
import androidx.compose.foundation.f0_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.p_2
import app.compose.packIntToLong
import theme.AppColors as ColorPalette
import com.zenbero.app.feature.personal.view.FilePickerAction
import com.zenbero.app.me.buy.NoviceComposables
import composeutil.ComposeUpdater
import theme.AppColors

/**
 * Compiled content of the file browser's app bars: case 0 draws the centered title row,
 * any other case draws the app bar button.
 */
class AppBarContent(
    val owner: k_2,
    val caseIndex: Int
) : Function3<d3_2, o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: d3_2, composer: o_2, changed: Int) {
        // n_2.a is compared by identity against what N() returns below, and a match means a new
        // action must be built.
        val empty = n_2.a
        when (caseIndex) {
            0 -> {
                // changed and 0x11 equals 16 only when bit 0x10 is set and bit 0x01 is clear: for
                // example, changed = 0x12 gives 0x10. Only then is D() consulted, and if it
                // returns true the branch calls just T() and draws nothing.
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val composerImpl = composer as v_2
                    composerImpl.Z(967212012)
                    val ownerChanged = composerImpl.j(owner)
                    var remembered = composerImpl.N()
                    // The action read back from N() is reused unless j(owner) returns true or the
                    // stored value is the n_2.a marker. The new FilePickerAction(owner, 1) is
                    // passed to k0 so that a later pass reads it back.
                    if (ownerChanged || remembered === empty) {
                        remembered = FilePickerAction(owner, 1)
                        composerImpl.k0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.q(false)
                    val base = p_2.a
                    val modifier = d_2.r(f0_2.c(7, base, null, onClick, false), 10f)
                    composerImpl.Z(1889542717)
                    val measurePolicy = a3_2.b(l_2.a, androidx.compose.ui.b_2.k, composerImpl, 0)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    // O selects between m(constructor) and n0(). The three b_2.z calls after this
                    // then write the measure policy, locals and modifier against q.f, q.e and q.d
                    // respectively.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    // The key hash is written only when O is true or the stored value differs from
                    // composerImpl.P, so an unchanged hash skips this update.
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        ComposeUpdater.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materializedModifier, androidx.compose.ui.node.q.d)
                    val titleModifier = d_2.v(base, 4f, 0f, 0f, 0f, 14)
                    val fontSize = packIntToLong(14)
                    // ColorPalette is an alias of theme.AppColors, the same object the button
                    // branch reads Divider from. The font size is 14 packed through packIntToLong.
                    ca_2.b(
                        "\u6587\u4ef6\u6d4f\u89c8\u5668", titleModifier, ColorPalette.TextPrimary, fontSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composerImpl, 3510, 0, 131056
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // The button is sized 100f by 35f through g3_2.k and given an all-zero t2_2
                    // padding.
                    val width = 100f
                    val height = 35f
                    val size = g3_2.k(p_2.a, width, height)
                    val zero = 0f
                    val padding = t2_2(zero, zero, zero, zero)
                    val defaultContentPadding = o0_2.a
                    val contentColor = x_2.e
                    val colors = o0_2.a(AppColors.Divider, contentColor, composer, 12)
                    val composerImpl = composer as v_2
                    composerImpl.Z(-1302811073)
                    val ownerChanged = composerImpl.j(owner)
                    var remembered = composerImpl.N()
                    // This follows the same reuse rule as the row, but stores
                    // FilePickerAction(owner, 2), so the two branches hand different actions to
                    // their click targets.
                    if (ownerChanged || remembered === empty) {
                        remembered = FilePickerAction(owner, 2)
                        composerImpl.k0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.q(false)
                    j6_2.b(
                        onClick, size, false, null, colors, null, null, padding, null, NoviceComposables.headerLambda,
                        composerImpl, 817889328, 364
                    )
                }
            }
        }
    }
}
