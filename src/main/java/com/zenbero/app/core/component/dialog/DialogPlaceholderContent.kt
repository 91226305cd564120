/*
 * Draws fixed placeholder content, chosen by kind. Kind 0 draws h6_2.a followed by a white text
 * inside a 24f padded layout. Kind 1 puts LoadingCardContent.content in an a8_2.a container with a
 * 12f rounded shape. Kind 2 and any higher kind each draw one hint text at size 15 in AppColors.l.
 * The companion holds shared instances for kinds 0 to 2, so callers can reuse one object. Higher
 * kinds are reached only by constructing one directly.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.material.g4
import androidx.compose.material3.a8_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.h6_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.node.q
import helpers.ComposeHelpers
import shape.CornerShapes
import theme.AppColors
import units.packIntToLong

class DialogPlaceholderContent(val kind: Int) : (o_2, Int) -> Unit {
    companion object {
        val LoadingContent = DialogPlaceholderContent(0)
        val ProgressContent = DialogPlaceholderContent(1)
        val SearchHintContent = DialogPlaceholderContent(2)
    }

    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // The same skip rule as the other contents: with (changed and 3) == 2 and D()
                // true, only T() runs.
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val padding = 24f
                    val base = androidx.compose.ui.p_2.a
                    // The 24f padding is applied through d_2.r and reaches only a_2.c. h6_2.a gets
                    // its own d_2.v modifier built from base, not from pv.
                    val pv = androidx.compose.foundation.layout.d_2.r(base, padding)
                    val clay = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.e, androidx.compose.ui.b_2.n, composer, 54
                    )
                    val s = composer as v_2
                    val den = s.P
                    val loc = s.n()
                    val cm = androidx.compose.ui.a_2.c(composer, pv)
                    val factory = q.b
                    s.d0()
                    if (s.O) s.m(factory) else s.n0()
                    androidx.compose.runtime.b_2.z(composer, clay, q.f)
                    androidx.compose.runtime.b_2.z(composer, loc, q.e)
                    val setKeyHash = q.g
                    if (s.O || s.N() != den) {
                        ComposeHelpers.updateCompositeKeyHash(den, s, den, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, cm, q.d)
                    val white = androidx.compose.ui.graphics.x_2.e
                    // h6_2.a gets white and a d_2.v modifier whose only non-zero value is 16f,
                    // with 7 as the last argument. The text that follows is white as well.
                    h6_2.a(0.0f, 0, 54, 28, white, 0L, composer,
                        androidx.compose.foundation.layout.d_2.v(base, 0.0f, 0.0f, 0.0f, 16f, 7))
                    ca_2.b("加载中...", null, white, packIntToLong(16), null, androidx.compose.ui.text.font.n_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    s.q(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // cb is built from x_2.b with 0.8f and passed to a8_2.a after the shape. The
                    // container carries its own 24f padding through d_2.r.
                    val cb = androidx.compose.ui.graphics.x_2.b(0.8f, androidx.compose.ui.graphics.x_2.b)
                    val shape = CornerShapes.rounded(12f)
                    a8_2.a(androidx.compose.foundation.layout.d_2.r(androidx.compose.ui.p_2.a, 24f), shape, cb, 0L, 0.0f,
                        0.0f, null, LoadingCardContent.content, composer, 12583302, 120)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Kind 2 and the else branch differ in the text function (material3 ca_2.b or
                    // material g4.b), the string shown and the flag (3462 or 3456). Size and color
                    // are the same.
                    ca_2.b("请输入ID或备注名进行搜索", null, AppColors.l, packIntToLong(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val size = packIntToLong(15)
                    g4.b("请输入备注名称", null, AppColors.l, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                }
            }
        }
    }
}
