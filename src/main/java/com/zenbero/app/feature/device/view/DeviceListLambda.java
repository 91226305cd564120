/*
 * Compose content callback that draws either a refreshable list or an invitation code screen from
 * state captured at construction. Both variants share a device list, an enabled flag, an
 * AuthorizeSelection, two Function0 callbacks and a Function2. The source, onItemClick and
 * onLongPress fields are loosely typed, and their real types depend on the variant. Each
 * constructor fixes the variant and fills those fields, and invoke casts them back before
 * delegating.
 */
package com.zenbero.app.feature.device.view;

import java.util.List;

import composables.ComposeUtils;
import app.ui.util.InvitationCodeScreen;
import authorize.AuthorizeDeviceState;
import authorize.AuthorizeSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceListLambda implements Function2 {
    public final int variant;
    public final Object source;
    public final List devices;
    public final boolean enabled;
    public final AuthorizeSelection deviceState;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function2 onSelect;
    /**
     * Typed as kotlin.Function so it can hold a Function1 in variant 0 or a Function0 in variant
     * 1, and invoke narrows it with a cast. The same holds for onLongPress.
     */
    public final Function onItemClick;
    public final Function onLongPress;

    /**
     * Variant 0: the first list becomes devices and the fourth parameter becomes source.
     * onItemClick and onLongPress receive Function1 callbacks, matching the casts in the first
     * branch.
     */
    public DeviceListLambda(List list, boolean z, AuthorizeSelection authorizeSelection, List list2, Function0 function0, Function0 function02, Function2 function2, Function1 function1, Function1 function12, int i) {
        this.variant = 0;
        this.devices = list;
        this.enabled = z;
        this.deviceState = authorizeSelection;
        this.source = list2;
        this.onRefresh = function0;
        this.onRetry = function02;
        this.onSelect = function2;
        this.onItemClick = function1;
        this.onLongPress = function12;
    }

    /**
     * Variant 1: source holds an AuthorizeDeviceState, and the two loose callbacks are Function0.
     * InvitationCodeContent receives them in the same positions.
     */
    public DeviceListLambda(AuthorizeDeviceState authorizeDeviceState, List list, boolean z, AuthorizeSelection authorizeSelection, Function0 function0, Function0 function02, Function2 function2, Function0 function03, Function0 function04, int i) {
        this.variant = 1;
        this.source = authorizeDeviceState;
        this.devices = list;
        this.enabled = z;
        this.deviceState = authorizeSelection;
        this.onRefresh = function0;
        this.onRetry = function02;
        this.onSelect = function2;
        this.onItemClick = function03;
        this.onLongPress = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                List list = (List) this.source;
                Function1 function1 = (Function1) this.onItemClick;
                Function1 function12 = (Function1) this.onLongPress;
                ((Integer) obj2).getClass();
                // Passes devices first and the source list fourth, so the order of the two List
                // constructor arguments decides which list plays which role.
                ComposeUtils.RefreshableListContent(this.devices, this.enabled, this.deviceState, list, this.onRefresh, this.onRetry, this.onSelect, function1, function12, composer, b_2.E(1));
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, and only the second constructor sets one, so
            // source is an AuthorizeDeviceState.
            default:
                AuthorizeDeviceState authorizeDeviceState = (AuthorizeDeviceState) this.source;
                Function0 function0 = (Function0) this.onItemClick;
                Function0 function02 = (Function0) this.onLongPress;
                ((Integer) obj2).getClass();
                InvitationCodeScreen.InvitationCodeContent(authorizeDeviceState, this.devices, this.enabled, this.deviceState, this.onRefresh, this.onRetry, this.onSelect, function0, function02, composer, b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
