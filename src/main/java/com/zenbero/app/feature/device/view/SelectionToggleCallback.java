/*
 * Function1 taking an index: it first calls onToggle with false, then forwards the index to
 * onSelect. Both kind branches do exactly this.
 */
package com.zenbero.app.feature.device.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionToggleCallback implements Function1 {
    public final int kind;
    public final Function1 onToggle;
    public final Function1 onSelect;

    public SelectionToggleCallback(Function1 onToggle, Function1 onSelect, int kind) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A non-Integer argument throws ClassCastException here, before either callback runs.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                // The toggle is cleared before the selection is made. For example, index 4
                // produces onToggle(false) and then onSelect(4).
                this.onToggle.invoke(Boolean.FALSE);
                this.onSelect.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                this.onToggle.invoke(Boolean.FALSE);
                this.onSelect.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
        }
    }
}
