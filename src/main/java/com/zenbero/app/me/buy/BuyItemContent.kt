/*
 * Draws one lazy-grid cell per app index. The AppInfo at that index supplies an icon, a name, a
 * version and a formatted file size, stacked in a column inside a clickable box, with a checked or
 * unchecked mark aligned in the box. The same index is tested against the shared selection set, so
 * the mark and the click handler agree on whether the app is chosen. The box is started before the
 * column, and the two q(true) calls at the end run in the reverse order.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.snapshots.l0_2
import androidx.compose.runtime.v_2
import com.zenbero.app.R
import com.zenbero.app.setting.formatSize
import kotlin.jvm.internal.Ref
import nodes.setCompositeKeyHash
import screens.drawableToBitmap
import screens.sp
import theme.AppColors

/**
 * Acts as the content lambda for a grid item; selection is a Ref, and ItemClickAction receives the
 * same Ref, so both read one shared element.
 */
class BuyItemContent(
    val items: List<AppInfo>,
    val selection: Ref.ObjectRef<l0_2<Int>>
) : (LazyGridItemScope, Int, o_2, Int) -> Unit {
    override operator fun invoke(
        `$this$items`: LazyGridItemScope,
        inlineItem: Int,
        composer: o_2,
        changed: Int
    ) {
        // When neither bit 0x10 nor bit 0x20 of changed is set, the index's state is folded in as
        // 32 if f(inlineItem) returns true, else 16; for example, a changed value of 0 becomes 16
        // or 32.
        val dirty = if ((changed and 0x30) == 0) {
            changed or (if ((composer as v_2).f(inlineItem)) 32 else 16)
        } else {
            changed
        }
        // Skip recomposition when nothing relevant changed
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            composer.T()
        } else {
            val item = items[inlineItem]
            // Computed once and used for both the click action and the mark at the bottom, so the
            // two stay consistent within one pass.
            val checked = selection.element.contains(inlineItem)
            val onClick = ItemClickAction(checked, selection, inlineItem, 0)
            val modifier = androidx.compose.ui.p_2.a
            val clickableModifier = androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false)
            val boxMeasurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
            val composerImpl = composer as v_2
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxModifier = androidx.compose.ui.a_2.c(composer, clickableModifier)
            val nodeFactory = androidx.compose.ui.node.q.b
            // Outer box node
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, boxMeasurePolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.q.g
            // The key hash read before the node was started is written only when O is set or N()
            // reports a different value; the column repeats this check.
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, boxModifier, setModifier)
            val fillMaxSize = g3_2.c
            val columnAlignment = androidx.compose.ui.b_2.n
            val columnMeasurePolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                columnAlignment, composer, 48
            )
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
            // Inner column node
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, columnMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
            // Both icon and appName must be non-null; a null value throws NullPointerException
            // here.
            val icon = drawableToBitmap(item.icon!!)
            androidx.compose.foundation.o_2.d(androidx.compose.ui.graphics.h_2(icon), g3_2.j(modifier, 50f), composer)
            val appName = item.appName!!
            ca_2.b(appName, null, AppColors.primaryText, sp(14), null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, null, composer, 3456, 3120, 120818)
            // A versionName of 1.2 is shown as V1.2; the version and the size share secondaryText
            // at 13 sp, one point smaller than the name.
            val versionText = "V" + item.versionName
            val secondaryColor = AppColors.secondaryText
            ca_2.b(versionText, null, secondaryColor, sp(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, null, composer, 3456, 3120, 120818)
            ca_2.b(formatSize(item.fileSize), null, secondaryColor, sp(13), null, null, null, 0L, null, null, 0L,
                2, false, 1, 0, null, null, composer, 3456, 3120, 120818)
            // Placed after the three texts and before the check mark; together with the final
            // q(true), it mirrors the two d0() calls in reverse order.
            composerImpl.q(true)
            val checkIcon = if (checked) R.mipmap.checked else R.mipmap.unchecked
            val checkAlignment = androidx.compose.ui.b_2.c
            com.bumptech.glide.d_2.l(
                checkIcon,
                androidx.compose.foundation.layout.y_2.a.a(modifier, checkAlignment),
                null, composer, 0, 4
            )
            composerImpl.q(true)
        }
    }
}
