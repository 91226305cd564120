/*
 * Draws the VIP name of a captured DeviceMenuEntity as a tab label, styled by whether $position
 * equals $selectedIndex. Variants 0 and 1 draw the same thing: weight h, 16 and TextPrimary when
 * selected, and weight e, 14 and TextSecondary otherwise. Any other variant packs a fixed 18 and
 * switches between ColorPalette.colorOverlay and x_2.e instead.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.material3.ca_2;

import com.zenbero.app.core.model.entity.DeviceMenuEntity;

import app.compose.ComposeScreensKt;
import app.ui.style.ColorPalette;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceMenuTitleContent implements Function2 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Position of this entry in the menu row. It is compared with $selectedIndex to choose the
     * style.
     */
    public final int $position;
    public final int $selectedIndex;
    /**
     * Read through getVipName() on every draw, so the text follows the entity's current value.
     */
    public final DeviceMenuEntity $vipMenu;

    /**
     * The entity and both indices are fixed per instance, so a change of selection needs a new
     * instance before the style changes.
     */
    public DeviceMenuTitleContent(DeviceMenuEntity $vipMenu, int $position, int $selectedIndex, int variant) {
        this.variant = variant;
        this.$vipMenu = $vipMenu;
        this.$position = $position;
        this.$selectedIndex = $selectedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        // No case checks the entity's data, so which of the two styles is used depends only on the
        // variant given at construction.
        switch (this.variant) {
            case 0:
                int $changed$iv = ((Number) p2).intValue();
                // The name is drawn unless the low two bits of p2 equal 2 and D() on the composer
                // returns true. In that case only T() is called.
                if (($changed$iv & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    String vipName = this.$vipMenu.getVipName();
                    androidx.compose.ui.text.font.n_2 fontWeight = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    // For example, position 0 with selectedIndex 0 packs 16 and uses TextPrimary,
                    // while position 1 with the same selectedIndex packs 14 and uses
                    // TextSecondary.
                    long packIntToLong = ComposeScreensKt.packIntToLong($position == $selectedIndex ? 16 : 14);
                    ca_2.b(vipName, null, $position == $selectedIndex ? AppColors.TextPrimary() : AppColors.TextSecondary(), packIntToLong, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
            // Matches case 0 line for line, so variants 0 and 1 give the same output.
            case 1:
                int $changed$iv2 = ((Number) p2).intValue();
                if (($changed$iv2 & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    String vipName2 = this.$vipMenu.getVipName();
                    androidx.compose.ui.text.font.n_2 fontWeight2 = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    long packIntToLong2 = ComposeScreensKt.packIntToLong($position == $selectedIndex ? 16 : 14);
                    ca_2.b(vipName2, null, $position == $selectedIndex ? AppColors.TextPrimary() : AppColors.TextSecondary(), packIntToLong2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
            default:
                int $changed$iv3 = ((Number) p2).intValue();
                if (($changed$iv3 & 3) != 2 || !((androidx.compose.runtime.v_2) composer).D()) {
                    String vipName3 = this.$vipMenu.getVipName();
                    androidx.compose.ui.text.font.n_2 fontWeight3 = $position == $selectedIndex ? androidx.compose.ui.text.font.n_2.h : androidx.compose.ui.text.font.n_2.e;
                    // Here the packed value is 18 whatever the selection, so only the weight and
                    // colour mark the selected entry.
                    long packIntToLong3 = ComposeScreensKt.packIntToLong(18);
                    // Selected entries use ColorPalette.colorOverlay and all others use x_2.e,
                    // instead of the AppColors pair used by the other variants.
                    ca_2.b(vipName3, null, $position == $selectedIndex ? ColorPalette.colorOverlay : androidx.compose.ui.graphics.x_2.e, packIntToLong3, null, fontWeight3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131026);
                } else {
                    ((androidx.compose.runtime.v_2) composer).T();
                }
                return Unit.INSTANCE;
        }
    }
}
