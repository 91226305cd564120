/*
 * Restart lambda for a Compose call: it stores a label resource, an icon resource and a selection
 * callback, and each time Compose invokes it with a Composer it re-runs
 * ComposeUtils.DeviceCountDialog with those same three values.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceCallbackContent implements Function2 {
    public final int labelRes;
    public final int iconRes;
    public final Function1 onSelect;

    // flags is accepted but not stored
    public DeviceCallbackContent(int labelRes, int iconRes, int flags, Function1 onSelect) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming changed value is thrown away. The flags are rebuilt from the constant 1
        // alone, so the dialog is always re-invoked with only the low bit set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeUtils.DeviceCountDialog(this.labelRes, this.iconRes, this.onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
