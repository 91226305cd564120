/*
 * Replays one of two dialog composables with a captured item list and selection callback: mode 0
 * calls AbstractDecoder.DigitPinDialog and any other value calls PersonCenterUi.PinCodeDialog.
 * Both pass the constant mask 1 through E, so the caller's int never reaches them.
 */
package com.zenbero.app.core.component.dialog;

import app.ui.AbstractDecoder;
import com.zenbero.app.personCenter.PersonCenterUi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final int mode;
    public final List items;
    public final Function1 onSelect;

    /**
     * The second parameter, i, is not stored. mode is the third, so the two ints can be swapped
     * without a compile error.
     */
    public ListItemLambda(List items, int i, int mode, Function1 onSelect) {
        this.mode = mode;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.mode) {
            case 0: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(1);
                AbstractDecoder.DigitPinDialog(this.items, this.onSelect, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(1);
                PersonCenterUi.PinCodeDialog(this.items, this.onSelect, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
