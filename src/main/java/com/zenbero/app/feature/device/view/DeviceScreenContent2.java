/*
 * Wraps one device row so it can be run later as a two-argument composable function. Variant 0
 * forwards the captured device, selection callback, spheres list and view-click callback to
 * DeviceItem in the device package. Any other variant forwards the same four values to
 * DeviceListItem in the store package.
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.entity.DeviceEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceScreenContent2 implements Function2 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final DeviceEntity $device;
    public final Function1 $onDeviceSelected;
    public final Function1 $onViewClick;
    public final List $spheres;

    public DeviceScreenContent2(DeviceEntity $device, Function1 $onDeviceSelected, List $spheres, Function1 $onViewClick, int i, int variant) {
        this.variant = variant;
        this.$device = $device;
        this.$onDeviceSelected = $onDeviceSelected;
        this.$spheres = $spheres;
        this.$onViewClick = $onViewClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer comes from p1 and p2 is not read. In both cases the change value passed on
        // is b_2.E(1).
        androidx.compose.runtime.o_2 sp = (androidx.compose.runtime.o_2) p1;
        switch (this.variant) {
            case 0:
                int $dirty = androidx.compose.runtime.b_2.E(1);
                DeviceSelectionScreenKt.DeviceItem(this.$device, this.$onDeviceSelected, this.$spheres, this.$onViewClick, sp, $dirty);
                return Unit.INSTANCE;
            default:
                int $dirty2 = androidx.compose.runtime.b_2.E(1);
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DeviceListItem(this.$device, this.$onDeviceSelected, this.$spheres, this.$onViewClick, sp, $dirty2);
                return Unit.INSTANCE;
        }
    }
}
