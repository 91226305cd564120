/*
 * Compose content callback that draws a tab bar or a menu sheet from a list, a selected index and
 * a selection callback. Variant 0 calls DeviceTabBar in this package, 1 calls DeviceMenuSheet in
 * the store view package, and any other value calls StoreTabBar. All three receive the same
 * arguments in the same order.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import com.zenbero.app.feature.store.view.DeviceStoreComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceItemLambda implements Function2 {
    public final int variant;
    public final int index;
    public final List items;
    public final Function1 onSelect;

    /**
     * The last int selects the variant, so this constructor can produce any of the three branches.
     */
    public DeviceItemLambda(List list, int i, Function1 function1, int i2, int i3) {
        this.variant = i3;
        this.items = list;
        this.index = i;
        this.onSelect = function1;
    }

    /**
     * Fixes variant 2, so an instance built here always reaches StoreTabBar.
     */
    public DeviceItemLambda(List list, int i, int i2, Function1 function1) {
        this.variant = 2;
        this.index = i;
        this.items = list;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                DeviceSelectionScreenKt.DeviceTabBar(this.index, b_2.E(1), composer, this.items, this.onSelect);
                break;
            case 1:
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DeviceMenuSheet(this.index, b_2.E(1), composer, this.items, this.onSelect);
                break;
            default:
                DeviceStoreComposables.StoreTabBar(this.index, b_2.E(1), composer, this.items, this.onSelect);
                break;
        }
        return Unit.INSTANCE;
    }
}
