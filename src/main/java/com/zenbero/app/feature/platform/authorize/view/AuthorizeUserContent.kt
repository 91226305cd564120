/*
 * Draws one of two pieces of the authorize screen, chosen by mode. Mode 0 shows a label picked by
 * menus and the phone of an AuthorizeDeviceEntity. Any other mode shows a history icon and the
 * "记录" text in a row whose modifier carries a cached HistoryNavigateAction. device is cast per
 * branch, so its runtime type must match the mode: AuthorizeDeviceEntity for 0 and AppNavigator
 * otherwise. Both branches call T() and draw nothing when the p3 bits masked by 0x11 equal 16 and
 * D() returns true.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2

import com.zenbero.app.R
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.me.change.HistoryNavigateAction

import composeutil.ComposeNodes
import navigation.AppNavigator
import theme.AppColors as PaletteColors
import theme.AppColors
import uikit.TextSizes

/**
 * menus selects the label text in mode 0 and is handed to HistoryNavigateAction in the other mode.
 */
class AuthorizeUserContent(
    val mode: Int,
    val device: Any,
    val menus: Boolean
) : Function3<d3_2, o_2, Int, Unit> {

    override fun invoke(p1: d3_2, p2: o_2, p3: Int) {
        when (mode) {
            0 -> {
                // Example: p3 = 16 gives 16 and 0x11 = 16, so D() decides. p3 = 17 or p3 = 0 fails
                // the mask test, so both texts are drawn.
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    // Only the label depends on menus; the phone line below is the same for both
                    // values.
                    val text = if (!this.menus) "被授权用户" else "授权用户"
                    ca_2.b(
                        text, null, AppColors.textSecondary, TextSizes.sp(14), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, p2, 3456, 0, 131058
                    )
                    val phone = (this.device as AuthorizeDeviceEntity).phone
                    ca_2.b(
                        phone, null, AppColors.textPrimary, TextSizes.sp(14), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, p2, 3456, 0, 131058
                    )
                }
            }
            else -> {
                // The cast runs before the skip test, so a device that is not an AppNavigator
                // fails even on calls that would draw nothing.
                val navigator = this.device as AppNavigator
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    val v2 = p2 as v_2
                    v2.Z(1623344066)
                    val flag = this.menus
                    // Both checks run because or does not short-circuit. A new
                    // HistoryNavigateAction is stored with k0 only when either check reports true
                    // or N() returns n_2.a; otherwise the earlier instance is reused.
                    val changed = v2.i(flag) or v2.j(navigator)
                    var rememberedValue = v2.N()
                    if (changed || rememberedValue === androidx.compose.runtime.n_2.a) {
                        rememberedValue = HistoryNavigateAction(flag, navigator)
                        v2.k0(rememberedValue)
                    }
                    val value = rememberedValue as Function0<*>
                    v2.q(false)

                    val baseModifier = androidx.compose.ui.p_2.a
                    // The cached action goes into f0_2.c with baseModifier, and d_2.r then takes
                    // that result with 15f to form the row's modifier.
                    val modifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.f0_2.c(7, baseModifier, null, value, false),
                        15f
                    )
                    v2.Z(1889542717)

                    // Row holding the history icon and label: measure policy, composite key hash and node setup
                    val measurePolicy = a3_2.b(
                        androidx.compose.foundation.layout.l_2.a,
                        androidx.compose.ui.b_2.k,
                        v2,
                        0
                    )
                    val currentCompositeKeyHash = v2.P
                    val currentComposer = v2.n()
                    val composerKt = androidx.compose.ui.a_2.c(v2, modifier)
                    val node = androidx.compose.ui.node.q.b
                    v2.d0()
                    if (v2.O) v2.m(node) else v2.n0()
                    androidx.compose.runtime.b_2.z(v2, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(v2, currentComposer, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (v2.O || v2.N() != currentCompositeKeyHash) {
                        ComposeNodes.updateCompositeKeyHash(currentCompositeKeyHash, v2, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(v2, composerKt, androidx.compose.ui.node.q.d)

                    com.bumptech.glide.d_2.l(
                        R.mipmap.authorize_history,
                        androidx.compose.foundation.layout.d_2.v(baseModifier, 0.0f, 0.0f, 5f, 0.0f, 11),
                        null,
                        v2,
                        0x30,
                        4
                    )
                    ca_2.b(
                        "记录", null, PaletteColors.highlight, TextSizes.sp(14), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, v2, 3462, 0, 131058
                    )
                    // These come only after the icon and the text have been emitted, so both stay
                    // inside the row opened above.
                    v2.q(true)
                    v2.q(false)
                }
            }
        }
    }
}
