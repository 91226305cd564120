/*
 * Composable lambda that draws one of three pieces of the buy screen depending on variant: a VIP
 * name text styled for an enabled or disabled state, a second styling of that same text, or a
 * password visibility toggle button. The arguments field holds a map for the text variants and a
 * Function1 for the toggle, and each branch casts it back to the type it expects. Every branch
 * first runs the same test on changed and the composer, and draws only when that test fails.
 */
package com.zenbero.app.me.buy

import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.n_2
import com.zenbero.app.core.component.ui.ToggleAction
import com.zenbero.app.feature.auth.view.AuthLabelText
import icons.AnimationKt
import theme.AppColors as ColorPalette
import textunit.TextUnits
import theme.AppColors

// Variants 0 and 1 render the VIP name, variant 2 renders the password visibility toggle
class BuyContentLambda private constructor(
    val variant: Int,
    val arguments: Any,
    val enabled: Boolean
) : Function2<o_2, Int, Unit> {

    /**
     * Used for variants 0 and 1; arguments must be a map with a String under vipName, since the
     * branches cast it without a null check.
     */
    constructor(arguments: Map<*, *>, variant: Int, enabled: Boolean) : this(variant, arguments, enabled)

    /**
     * Fixes variant to 2, so this instance always reaches the toggle branch.
     */
    constructor(onCheckedChange: Function1<*, *>, enabled: Boolean) : this(2, onCheckedChange, enabled)

    override fun invoke(composer: o_2, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val args = arguments as Map<*, *>
                    val item = args["vipName"] as String
                    // With enabled true, variant 0 uses n_2.h and colorOverlay at size 18; with
                    // false it uses n_2.e and x_2.e at the same size.
                    val style = if (enabled) n_2.h else n_2.e
                    ca_2.b(
                        item,
                        null,
                        if (enabled) ColorPalette.colorOverlay else x_2.e,
                        TextUnits.packIntToLong(18),
                        null,
                        style,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131026
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val args = arguments as Map<*, *>
                    val item = args["vipName"] as String
                    // Unlike variant 0, the size changes here too: 16 when enabled and 14 when
                    // not, with the selected or unselected text color.
                    val style = if (enabled) n_2.h else n_2.e
                    ca_2.b(
                        item,
                        null,
                        if (enabled) AppColors.selectedText else AppColors.unselectedText,
                        TextUnits.packIntToLong(if (enabled) 16 else 14),
                        null,
                        style,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131026
                    )
                }
            }
            else -> {
                val onCheckedChange = arguments as Function1<Boolean, Unit>
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val leadingIcon = if (enabled) AnimationKt.hidePasswordIcon() else com.bumptech.glide.c_2.H()
                    // When enabled is true the hidePasswordIcon and the 隐藏密码 label go together;
                    // otherwise the other icon is paired with 显示密码.
                    val text = if (enabled) "隐藏密码" else "显示密码"
                    val composerImpl = composer as v_2
                    composerImpl.Z(1035038284)
                    // Both checks always run because or does not short-circuit; if either returns
                    // true, or the value from N is the sentinel n_2.a, a new ToggleAction is built
                    // and handed to k0, otherwise the earlier instance is reused.
                    val invalid = composerImpl.h(onCheckedChange) or composerImpl.i(enabled)
                    var toggleAction = composerImpl.N()
                    if (invalid || toggleAction === androidx.compose.runtime.n_2.a) {
                        toggleAction = ToggleAction(onCheckedChange, enabled, 1)
                        composerImpl.k0(toggleAction)
                    }
                    composerImpl.q(false)
                    j6_2.f(
                        toggleAction as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        b0_2.e(897299569, AuthLabelText(leadingIcon, text, 0), composerImpl),
                        composerImpl,
                        196608,
                        30
                    )
                }
            }
        }
    }
}
