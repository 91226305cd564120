/*
 * Provides five shared composable bodies, one per kind, as companion fields. invoke dispatches on
 * kind to draw a small text label, a header row with an icon, a default list item, a two-label
 * row, or a card. Each branch first tests the changed flags in p3. When the test matches and the
 * composer's D() returns true, it calls T() and draws nothing. Only kind 1 reads p1.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.d3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v_2
import cards.ItemCards
import com.zenbero.app.R
import theme.AppColors
import uikit.ListItems
import uikit.TextSizes
import kotlin.Unit
import kotlin.jvm.functions.Function3

class DeviceScreenContent(val kind: Int) : Function3<Any, Composer?, Int, Unit> {
    /**
     * Kinds 0 to 3 map to the numbered branches below, and kind 4 falls into the else branch.
     */
    companion object {
        @JvmField
        val CopyButton: DeviceScreenContent = DeviceScreenContent(0)
        @JvmField
        val DeviceListHeader: DeviceScreenContent = DeviceScreenContent(1)
        @JvmField
        val DeviceListItem: DeviceScreenContent = DeviceScreenContent(2)
        @JvmField
        val DeviceStatusRow: DeviceScreenContent = DeviceScreenContent(3)
        @JvmField
        val SpacedRowContent: DeviceScreenContent = DeviceScreenContent(4)
    }

    override fun invoke(p1: Any, p2: Composer?, p3: Int) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    val fontSize = TextSizes.sp(9)
                    // The label is drawn at 9 sp with the color x_2.e and no modifier.
                    ca_2.b("复制", null, androidx.compose.ui.graphics.x_2.e, fontSize, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, p2, 3462, 0, 131058)
                }
            }
            1 -> {
                val p1 = p1 as d3_2
                // When bits 6 of p3 are clear, the p1 bits are filled from h(p1): 4 if it returns
                // true, else 2. For example, p3 = 0 with h true gives changed = 4.
                val changed = if ((p3 and 6) == 0) p3 or (if ((p2 as v_2).h(p1)) 4 else 2) else p3
                // The mask 0x13 includes the p1 bits. With changed = 4 this gives 0, not 18, so
                // drawing proceeds.
                if ((changed and 0x13) == 18 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    val modifier = androidx.compose.ui.p_2.a
                    // Only the first label gets the modifier derived from the d3_2 receiver; the
                    // icon is built from the plain base modifier.
                    val textModifier = p1.a(modifier)
                    val fontSize = TextSizes.sp(14)
                    val color = AppColors.headerText
                    ca_2.b("设备列表：", textModifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 3462, 0, 131056)
                    val iconModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 3, 0.0f, 11)
                    // The image R.mipmap.select_devices_question sits between the two header
                    // labels.
                    com.bumptech.glide.d_2.l(R.mipmap.select_devices_question, iconModifier, null, p2, 48, 4)
                    ca_2.b("设备状态", null, color, TextSizes.sp(14), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, p2, 3462, 0, 131058)
                }
            }
            2 -> {
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    // All three leading arguments are null.
                    ListItems.DefaultListItem(null, null, null, p2, 0, 7)
                }
            }
            3 -> {
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    // This row uses the same two texts as kind 1, but at 13 sp, with no modifier
                    // and no icon.
                    val fontSize = TextSizes.sp(13)
                    val color = AppColors.headerText
                    ca_2.b("设备列表：", null, color, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 3462, 0, 131058)
                    ca_2.b("设备状态", null, color, TextSizes.sp(13), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, p2, 3462, 0, 131058)
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    // The card background uses the same color as the kind 0 label text.
                    val background = androidx.compose.ui.graphics.x_2.e
                    val shape = androidx.compose.ui.graphics.f0_2.a
                    // The card body is DeviceListComposableSingletons.titleComposable, passed with
                    // false and 0.0f ahead of it.
                    ItemCards.ItemCard(
                        androidx.compose.foundation.layout.d_2.s(
                            androidx.compose.foundation.o_2.f(androidx.compose.ui.p_2.a, background, shape), 12, 6),
                        false, 0.0f, DeviceListComposableSingletons.titleComposable, p2, 3078, 6)
                }
            }
        }
    }
}
