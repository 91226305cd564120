/*
 * Draws the count adjustment icons of the authorize dialog as composable lambdas, one shared
 * instance per mode held in the companion. Modes 1 and other run the same layout sequence around a
 * 24f modifier with a rounded(4) shape, differing only in background color and mipmap resource.
 * Both PaletteColors and ThemeColors are aliases of theme.AppColors, so both backgrounds come from
 * the same object.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v_2

import com.bumptech.glide.d_2
import com.zenbero.app.R

import app.compose.ComposeUtils
import theme.AppColors as PaletteColors
import shape.Shapes
import theme.AppColors as ThemeColors

/**
 * Count adjustment icons of the authorize dialog: mode 0 draws nothing,
 * mode 1 the minus icon and any other mode the plus icon.
 */
class AuthorizeCountIcon(private val mode: Int) : Function2<Composer?, Int, Unit>
{
    override fun invoke(composer: Composer?, changed: Int)
    {
        when (mode)
        {
            0 ->
            {
                // Masking with 3 keeps the two lowest bits: changed = 2 reaches D(), while 0, 1 or
                // 3 skip straight past, so this mode never emits any content.
                if ((changed and 3) == 2)
                {
                    val c = composer as v_2
                    if (c.D()) c.T()
                }
            }
            1 ->
            {
                // With changed = 2 and D() true only T() runs; changed = 3 gives 3 and always
                // draws the minus icon.
                if ((changed and 3) == 2 && (composer as v_2).D())
                {
                    composer.T()
                }
                else
                {
                    // minusBackground is the only color difference from the plus branch; the 24f
                    // value and the rounded(4) shape must stay in step with that branch.
                    val modifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.ui.draw.i_2.b(g3_2.j(androidx.compose.ui.p_2.a, 24f), Shapes.rounded(4)),
                        ThemeColors.minusBackground,
                        androidx.compose.ui.graphics.f0_2.a
                    )
                    val box = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val c = composer as v_2
                    val keyHash = c.P
                    val density = c.n()
                    val width = androidx.compose.ui.a_2.c(composer, modifier)
                    c.d0()
                    // c.O picks m(q.b) over n0(), and the same flag is tested again below together
                    // with a comparison against the P value read into keyHash.
                    if (c.O) c.m(androidx.compose.ui.node.q.b) else c.n0()
                    androidx.compose.runtime.b_2.z(composer, box, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, density, androidx.compose.ui.node.q.e)
                    val layout = androidx.compose.ui.node.q.g
                    // updateKeyHash runs either when c.O is set or when N() no longer equals the
                    // keyHash captured before d0().
                    if (c.O || c.N() != keyHash) ComposeUtils.updateKeyHash(keyHash, c, keyHash, layout)
                    androidx.compose.runtime.b_2.z(composer, width, androidx.compose.ui.node.q.d)
                    val drawable = androidx.compose.foundation.layout.y_2.a.a(androidx.compose.ui.p_2.a, androidx.compose.ui.b_2.e)
                    val img = R.mipmap.authorize_minus
                    // Everything from d0() to q(true) is repeated word for word in the plus
                    // branch, so a change to this sequence has to be made in both.
                    d_2.l(img, drawable, null, composer, 0, 4)
                    c.q(true)
                }
            }
            else ->
            {
                // Any mode other than 0 and 1 ends up here, so AuthorizeCountIcon(5) would also
                // draw the plus icon.
                if ((changed and 3) == 2 && (composer as v_2).D())
                {
                    composer.T()
                }
                else
                {
                    val modifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.ui.draw.i_2.b(g3_2.j(androidx.compose.ui.p_2.a, 24f), Shapes.rounded(4)),
                        PaletteColors.plusBackground,
                        androidx.compose.ui.graphics.f0_2.a
                    )
                    val box = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val c = composer as v_2
                    val keyHash = c.P
                    val density = c.n()
                    val width = androidx.compose.ui.a_2.c(composer, modifier)
                    c.d0()
                    if (c.O) c.m(androidx.compose.ui.node.q.b) else c.n0()
                    androidx.compose.runtime.b_2.z(composer, box, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, density, androidx.compose.ui.node.q.e)
                    val layout = androidx.compose.ui.node.q.g
                    if (c.O || c.N() != keyHash) ComposeUtils.updateKeyHash(keyHash, c, keyHash, layout)
                    androidx.compose.runtime.b_2.z(composer, width, androidx.compose.ui.node.q.d)
                    val drawable = androidx.compose.foundation.layout.y_2.a.a(androidx.compose.ui.p_2.a, androidx.compose.ui.b_2.e)
                    // authorize_plus is, together with plusBackground, the only difference from
                    // the minus branch.
                    val img = R.mipmap.authorize_plus
                    d_2.l(img, drawable, null, composer, 0, 4)
                    c.q(true)
                }
            }
        }
    }

    /**
     * These three instances are shared, so callers reuse them rather than building a new lambda on
     * each composition.
     */
    companion object
    {
        val noneIcon = AuthorizeCountIcon(0)
        val minusIcon = AuthorizeCountIcon(1)
        val plusIcon = AuthorizeCountIcon(2)
    }
}
