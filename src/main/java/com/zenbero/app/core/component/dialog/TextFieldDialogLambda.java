/*
 * Replays one AnimationKt.TextFieldDialog call with a captured enabled flag, text value, readOnly
 * flag and four callbacks. On invoke the first argument is cast to the composer type. The captured
 * changed value, with its lowest bit set, goes through E and becomes the only mask.
 */
package com.zenbero.app.core.component.dialog;

import app.ui.animation.AnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldDialogLambda implements Function2 {
    public final boolean enabled;
    public final String value;
    public final boolean readOnly;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function1 onDone;
    public final Function0 onClick;
    public final int changed;

    /**
     * Every value is stored by reference without checks, so null callbacks are passed on as they
     * are. changed stays fixed, so every replay starts from the same mask.
     */
    public TextFieldDialogLambda(boolean enabled, String value, boolean readOnly, Function1 onValueChange, Function1 onFocus, Function1 onDone, Function0 onClick, int changed) {
        this.enabled = enabled;
        this.value = value;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(this.changed | 1);
        AnimationKt.TextFieldDialog(this.enabled, this.value, this.readOnly, this.onValueChange, this.onFocus, this.onDone, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
