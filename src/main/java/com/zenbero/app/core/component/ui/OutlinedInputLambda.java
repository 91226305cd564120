/*
 * Captures the state of a phone input field: its text, enabled and read-only flags, value-change
 * callback, t1_2 value, hint and modifier. It redraws the field through PhoneInputField on each
 * invocation. Both int parameters are kept as fields because that call needs them.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t1_2;

import app.compose.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedInputLambda implements Function2 {
    public final int changed;
    public final int changedRepeat;
    public final boolean enabled;
    public final String hint;
    public final androidx.compose.ui.s modifier;
    public final String label;
    public final Function1 onValueChange;
    public final boolean readOnly;
    public final t1_2 textStyle;
    public final String value;

    public OutlinedInputLambda(String label, String value, boolean enabled, boolean readOnly, Function1 onValueChange, t1_2 textStyle, String hint, androidx.compose.ui.s modifier, int changed, int changedRepeat) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.hint = hint;
        this.modifier = modifier;
        this.changed = changed;
        this.changedRepeat = changedRepeat;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first int gets its lowest bit set before going through E, so 2 becomes 3, while
        // changedRepeat is passed as stored; TextFieldLambda instead routes both through E.
        AppUtils.PhoneInputField(this.label, this.value, this.enabled, this.readOnly, this.onValueChange, this.textStyle, this.hint, this.modifier, composer, androidx.compose.runtime.b_2.E(this.changed | 1), this.changedRepeat);
        return Unit.INSTANCE;
    }
}
