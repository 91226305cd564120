/*
 * Renders one pager page. It first asks pageContent for the entry at page index p2 and casts the
 * result to PageEntry. It then places that entry's pageData in PageLayouts.PageLayout with a
 * modifier built from PaletteColors.pageBackground. The layout body is a DevicePageContent that
 * receives the page and every callback and value held here. The two kind branches differ only in
 * the group key passed to b0_2.e and in the kind given to DevicePageContent: 0 for kind 0, and 1
 * for any other kind.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.pager.i0_2
import androidx.compose.runtime.Composer
import pagelayout.PageLayouts
import pager.PageEntry
import theme.AppColors as PaletteColors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

class DevicePagerPage(
    val pageContent: Function3<Int, Composer?, Int, Any>,
    val enabled: Boolean,
    val items: List<Any>,
    val index: Int,
    val onSelect: (Any) -> Unit,
    val extraItems: List<Any>,
    val onAction: (Any) -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val flag: Boolean,
    val onChange: (Any) -> Unit,
    val kind: Int
) : Function4<i0_2, Int, Composer?, Int, Unit> {
    override fun invoke(p1: i0_2, p2: Int, p3: Composer?, p4: Int) {
        when (kind) {
            0 -> {
                // The page content receives the page index and the composer's changed flags for it
                val page = pageContent.invoke(p2, p3, (p4 shr 3) and 0xe) as PageEntry
                val pageData = page.pageData
                val modifier = androidx.compose.foundation.o_2.f(g3_2.c, PaletteColors.pageBackground,
                    androidx.compose.ui.graphics.f0_2.a)
                // The group key differs from the one in the other branch.
                PageLayouts.PageLayout(pageData, modifier, null, null,
                    androidx.compose.runtime.internal.b0_2.e(1632695021,
                        DevicePageContent(page, enabled, items, index, onSelect, extraItems, onAction, onDismiss, onConfirm, flag, onChange, 0), p3),
                    p3, 12582960, 124)
            }
            else -> {
                // The shift and mask move p4's bits for the index into the low slot. For example,
                // p4 = 0x30 gives 0x30 shr 3 = 6, and 6 and 0xe = 6. Any result that is not a
                // PageEntry makes the cast throw ClassCastException.
                val page = pageContent.invoke(p2, p3, (p4 shr 3) and 0xe) as PageEntry
                val pageData = page.pageData
                val modifier = androidx.compose.foundation.o_2.f(g3_2.c, PaletteColors.pageBackground,
                    androidx.compose.ui.graphics.f0_2.a)
                PageLayouts.PageLayout(pageData, modifier, null, null,
                    androidx.compose.runtime.internal.b0_2.e(50199546,
                        DevicePageContent(page, enabled, items, index, onSelect, extraItems, onAction, onDismiss, onConfirm, flag, onChange, 1), p3),
                    p3, 12582960, 124)
            }
        }
    }
}
