/*
 * Supplies content bodies for the device screens, choosing one of four branches by variant on
 * every invoke. Variants 0 and 2 pass ca_2.b one label built from the item count. Variant 1 passes
 * a fixed label, then a list whose item content is cached in the composer and rebuilt from items.
 * Any other variant emits one tag per item, each item treated as a String. Every branch first
 * tests changed and the composer's D(); when both hold, it calls only T().
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.invite.view.InvitationListContent
import compose.ComposeUpdater
import dimens.TextSizes
import shape.Shapes
import theme.AppColors

/**
 * items is read differently by branch: variants 0 and 2 use only its size, variant 1 passes it
 * whole to InvitationListContent, and the last branch casts each element to String.
 */
class DeviceSectionContent(
    @JvmField val items: List<*>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // (changed and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear. For
                // example, changed 16 gives 16 and matches, while changed 17 gives 17 and falls
                // through to emitting the label.
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    // Empty items give the bare label; three items give 确定(3).
                    ca_2.b(
                        if (items.isEmpty()) "确定" else "确定(${items.size})", null,
                        x_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 384, 0, 131066
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val fontSize = TextSizes.sp(13)
                    val labelColor = AppColors.labelText
                    val baseModifier = androidx.compose.ui.p_2.a
                    ca_2.b(
                        "设备：", androidx.compose.foundation.layout.d_2.r(baseModifier, 12), labelColor, fontSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
                    )
                    val listModifier = g3_2.g(baseModifier, 0.0F, 100, 1)
                    val composerImpl = composer as v_2
                    // This Z call with a fixed key comes before the cached lookup, and q(false)
                    // comes after it; keep them in that order around the lookup.
                    composerImpl.Z(1720742270)
                    val itemsChanged = composerImpl.j(items)
                    var remembered = composerImpl.N()
                    // Rebuild the item content only when the list changed
                    if (itemsChanged || remembered == androidx.compose.runtime.n_2.a) {
                        // Storing the new content with k0 lets later calls reuse it while the
                        // items are unchanged and N() does not return n_2.a.
                        remembered = InvitationListContent(items, 1)
                        composerImpl.k0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val itemContent = remembered as (Any?) -> Unit
                    composerImpl.q(false)
                    // d_2.o receives the cached item content, not a freshly built one, together
                    // with the list modifier derived from the base modifier.
                    d_2.o(listModifier, null, null, false, null, null, null, false, itemContent, composerImpl, 6, 254)
                }
                return Unit
            }
            // Same as variant 0: empty items give 确定, two items give 确定(2).
            2 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    ca_2.b(
                        if (items.isEmpty()) "确定" else "确定(${items.size})", null,
                        x_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 384, 0, 131066
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    // One tag is emitted per element, in list order. An empty list emits none, and
                    // a non-String element stops the loop with a ClassCastException.
                    for (item in items) {
                        val text = item as String
                        val shape = Shapes.roundedCorner(20)
                        val tagModifier = androidx.compose.foundation.layout.d_2.r(
                            androidx.compose.foundation.o_2.f(
                                androidx.compose.ui.draw.i_2.b(androidx.compose.ui.p_2.a, shape),
                                AppColors.tagBackground, androidx.compose.ui.graphics.f0_2.a
                            ), 8
                        )
                        val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                        val composerImpl = composer as v_2
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.c(composer, tagModifier)
                        val nodeFactory = androidx.compose.ui.node.q.b
                        // d0 comes before the branch on O: with O set, m receives the node
                        // factory, otherwise n0 is called; the b_2.z calls then pass measure
                        // policy, local map and materialized modifier.
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                        androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                        val setKeyHash = androidx.compose.ui.node.q.g
                        // The key hash read at the start of this item is passed on only when O is
                        // set or N() no longer equals it.
                        if (composerImpl.O || composerImpl.N() != keyHash) {
                            ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                        val fontSize = TextSizes.sp(13)
                        g4.b(
                            text, null, AppColors.tagText, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058
                        )
                        // q(true) follows each item's text, matching the d0 call made earlier in
                        // the same iteration.
                        composerImpl.q(true)
                    }
                }
                return Unit
            }
        }
    }
}
