/*
 * Compose content callback that captures the full input set of a device spec panel and replays it
 * into DeviceSpecPanel when invoked with a Composer and an Integer. The input set is three
 * booleans, three lists, an int and six callbacks. The final constructor argument chooses which
 * DeviceSpecPanel runs: 0 selects the one in this package, and any other value selects the one in
 * the store view package.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceListContentLambda implements Function2 {
    public final int variant;
    public final boolean loading;
    public final List devices;
    public final List selected;
    public final int count;
    public final Function1 onSelect;
    public final List filters;
    public final Function1 onFilterChange;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final boolean showEmpty;
    public final Function1 onItemClick;
    public final boolean dark;
    public final Function0 onAction;

    /**
     * The parameter order matches the order in which invoke passes fields to DeviceSpecPanel, so
     * each value goes through unchanged, and the trailing int becomes the variant.
     */
    public DeviceListContentLambda(boolean z, List list, List list2, int i, Function1 function1, List list3, Function1 function12, Function0 function0, Function0 function02, boolean z2, Function1 function13, boolean z3, Function0 function03, int i2, int i3) {
        this.variant = i3;
        this.loading = z;
        this.devices = list;
        this.selected = list2;
        this.count = i;
        this.onSelect = function1;
        this.filters = list3;
        this.onFilterChange = function12;
        this.onRefresh = function0;
        this.onBack = function02;
        this.showEmpty = z2;
        this.onItemClick = function13;
        this.dark = z3;
        this.onAction = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer cast runs before the switch, so a wrong-typed second argument throws
        // whichever panel was chosen.
        switch (variant) {
            case 0:
                // DeviceStateLambda calls this same panel with devices, dark and onAction read
                // from its state object and 0 as the last argument. This class takes those values
                // directly and passes b_2.E(1).
                DeviceSelectionScreenKt.DeviceSpecPanel(this.loading, this.devices, this.selected, this.count, this.onSelect, this.filters, this.onFilterChange, this.onRefresh, this.onBack, this.showEmpty, this.onItemClick, this.dark, this.onAction, composer, b_2.E(1));
                break;
            default:
                // The qualified name reaches the store view panel, since the bare name resolves to
                // the class in this package.
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DeviceSpecPanel(this.loading, this.devices, this.selected, this.count, this.onSelect, this.filters, this.onFilterChange, this.onRefresh, this.onBack, this.showEmpty, this.onItemClick, this.dark, this.onAction, composer, b_2.E(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
