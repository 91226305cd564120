/*
 * Holds every argument of a labeled input field and replays them into LabeledInputField whenever
 * it is invoked with a composer. The captured values, including the value-change and trailing-icon
 * callbacks, are fixed at construction, so showing a different value or state needs a new
 * instance.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t1_2;

import app.compose.ComposeScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    public final Function1 trailingIcon;
    public final String label;
    public final boolean enabled;
    public final String value;
    public final boolean readOnly;
    public final Function1 onValueChange;
    public final String hint;
    public final int flags;
    public final t1_2 visualTransformation;
    public final androidx.compose.ui.s modifier;

    public InputFieldLambda(String label, boolean enabled, String value, boolean readOnly, Function1 onValueChange, t1_2 visualTransformation, String hint, int flags, Function1 trailingIcon, androidx.compose.ui.s modifier, int changed) {
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.visualTransformation = visualTransformation;
        this.hint = hint;
        this.flags = flags;
        this.trailingIcon = trailingIcon;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The fixed constant goes through E on every call instead of using changedArg, so the
        // caller's change value never reaches LabeledInputField.
        int changedFlags = androidx.compose.runtime.b_2.E(807075895);
        // The argument order mirrors the constructor, except that the composer and the computed
        // int are appended at the end.
        ComposeScreensKt.LabeledInputField(this.label, this.enabled, this.value, this.readOnly, this.onValueChange, this.visualTransformation, this.hint, this.flags, this.trailingIcon, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
