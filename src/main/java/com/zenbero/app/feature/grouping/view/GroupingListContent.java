/*
 * Adapts one of two composable screens to a two-argument Compose content lambda: a constructor
 * captures every argument up front, and invoke(composer, changed) later forwards them in a single
 * call. The first constructor sets variant 0 and routes to AbstractDecoder.DeviceGroupList with a
 * device-authorization state and an item list. The second sets variant 1 and routes to
 * ComposeUiHelpers.StatusScreen with a title, a subtitle and an argument map. Three fields are
 * shared by both variants and hold different types in each, so variant must stay tied to the
 * constructor that filled them.
 */
package com.zenbero.app.feature.grouping.view;

import state.AuthorizeDeviceState;
import app.ui.AbstractDecoder;
import app.ui.util3.ComposeUiHelpers;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupingListContent implements Function2 {
    /**
     * Holds the AuthorizeDeviceState in variant 0 and the String title in variant 1; invoke casts
     * it according to variant, so a mismatched pairing would throw ClassCastException.
     */
    public final Object stateOrTitle;
    /**
     * Holds the item List in variant 0 and the String subtitle in variant 1.
     */
    public final Object itemsOrSubtitle;
    public final String label;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * Holds the second Function1 callback in variant 0 and the argument Map in variant 1.
     */
    public final Object callbackOrArgs;
    public final Function1 onSelect;
    public final Function0 onTertiaryAction;
    public final Function0 onTrailingAction;
    public final boolean enabled;
    /**
     * Set only by the constructors, to 0 or 1, and never changed afterwards; invoke treats any
     * value other than 0 as the status-screen case.
     */
    public final int variant;

    /**
     * Parameter order mirrors the DeviceGroupList call in invoke, with onSelect before callback,
     * so each value lands in the matching argument slot.
     */
    public GroupingListContent(AuthorizeDeviceState state, List items, String label, Function0 onPrimaryAction, Function0 onSecondaryAction, Function1 onSelect, Function1 callback, Function0 onTertiaryAction, boolean enabled, Function0 onTrailingAction, int flags) {
        this.variant = 0;
        this.stateOrTitle = state;
        this.itemsOrSubtitle = items;
        this.label = label;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.callbackOrArgs = callback;
        this.onSelect = onSelect;
        this.onTertiaryAction = onTertiaryAction;
        this.enabled = enabled;
        this.onTrailingAction = onTrailingAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                AuthorizeDeviceState state = (AuthorizeDeviceState) this.stateOrTitle;
                List items = (List) this.itemsOrSubtitle;
                Function1 callback = (Function1) this.callbackOrArgs;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags handed on come from b_2.E(1) rather than from the incoming value, so
                // they are the same on every call.
                int changed = androidx.compose.runtime.b_2.E(1);
                // Arguments go out in the first constructor's order; several share the Function0
                // type, so swapping two would still compile but wire the wrong action.
                AbstractDecoder.DeviceGroupList(state, items, this.label, this.onPrimaryAction, this.onSecondaryAction, this.onSelect, callback, this.onTertiaryAction, this.enabled, this.onTrailingAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                String title = (String) this.stateOrTitle;
                String subtitle = (String) this.itemsOrSubtitle;
                Map args = (Map) this.callbackOrArgs;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.b_2.E(1);
                // Same forwarding for variant 1: args sits between onPrimaryAction and
                // onSecondaryAction, and onSelect comes just before onTrailingAction, matching the
                // second constructor's parameter order.
                ComposeUiHelpers.StatusScreen(this.enabled, this.label, title, subtitle, this.onPrimaryAction, args, this.onSecondaryAction, this.onTertiaryAction, this.onSelect, this.onTrailingAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores variant 1; title and subtitle land in the shared Object fields, so invoke must read
     * them back as String.
     */
    public GroupingListContent(boolean enabled, String label, String title, String subtitle, Function0 onPrimaryAction, Map args, Function0 onSecondaryAction, Function0 onTertiaryAction, Function1 onSelect, Function0 onTrailingAction, int flags) {
        this.variant = 1;
        this.enabled = enabled;
        this.label = label;
        this.stateOrTitle = title;
        this.itemsOrSubtitle = subtitle;
        this.onPrimaryAction = onPrimaryAction;
        this.callbackOrArgs = args;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onSelect = onSelect;
        this.onTrailingAction = onTrailingAction;
    }
}
