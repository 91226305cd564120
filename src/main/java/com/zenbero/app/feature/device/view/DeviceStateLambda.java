/*
 * Compose content callback that draws a DeviceSpecPanel from a DeviceSelectionState plus
 * separately captured lists, flags and callbacks. Three of the panel's inputs, devices, dark and
 * onAction, are read from the state object when invoked, and the rest come from fields. Before
 * drawing, each branch may skip: if the Integer's low two bits equal 2 and the composer's D()
 * returns true, it calls T() and returns. Variant 0 uses this package's panel, and any other value
 * uses the store view one.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import deviceselection.DeviceSelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceStateLambda implements Function2 {
    public final int variant;
    public final DeviceSelectionState uiState;
    public final boolean showHeader;
    public final List items;
    public final int columns;
    public final Function1 onItemSelected;
    public final List extras;
    public final Function1 onFilterChanged;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final boolean expanded;
    public final Function1 onToggle;

    /**
     * The trailing int is the variant. The other parameters come in the panel's call order,
     * leaving out the three values taken from the state.
     */
    public DeviceStateLambda(DeviceSelectionState deviceSelectionState, boolean z, List list, int i, Function1 function1, List list2, Function1 function12, Function0 function0, Function0 function02, boolean z2, Function1 function13, int i2) {
        this.variant = i2;
        this.uiState = deviceSelectionState;
        this.showHeader = z;
        this.items = list;
        this.columns = i;
        this.onItemSelected = function1;
        this.extras = list2;
        this.onFilterChanged = function12;
        this.onRetry = function0;
        this.onDismiss = function02;
        this.expanded = z2;
        this.onToggle = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // Example: a flags value of 2 masks to 2 and can skip, while 0 or 1 mask to
                // themselves and the panel is drawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }
                // These values are read from uiState on each invocation, so the panel receives
                // whatever devices, dark and onAction hold at that moment.
                DeviceSelectionState deviceSelectionState = this.uiState;
                // showHeader fills the panel's first boolean, the slot DeviceListContentLambda
                // fills from its loading field. The last argument here is 0 rather than a b_2.E(1)
                // value.
                DeviceSelectionScreenKt.DeviceSpecPanel(this.showHeader, deviceSelectionState.devices, this.items, this.columns, this.onItemSelected, this.extras, this.onFilterChanged, this.onRetry, this.onDismiss, this.expanded, this.onToggle, deviceSelectionState.dark, deviceSelectionState.onAction, composer, 0);
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.D()) {
                        composerImpl2.T();
                        return Unit.INSTANCE;
                    }
                }
                DeviceSelectionState deviceSelectionState2 = this.uiState;
                // Same call as above, routed to the store view panel through its qualified name.
                com.zenbero.app.feature.store.view.DeviceSelectionScreenKt.DeviceSpecPanel(this.showHeader, deviceSelectionState2.devices, this.items, this.columns, this.onItemSelected, this.extras, this.onFilterChanged, this.onRetry, this.onDismiss, this.expanded, this.onToggle, deviceSelectionState2.dark, deviceSelectionState2.onAction, composer, 0);
                return Unit.INSTANCE;
        }
    }
}
