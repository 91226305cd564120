/*
 * Re-runs AppHelper.CodeInputSection with the exact arguments captured at construction, as a
 * two-argument callback that receives a composer and an Integer each time that section is to be
 * composed again.
 */
package com.zenbero.app.personCenter;

import androidx.compose.foundation.text.a2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t1_2;
import androidx.compose.ui.text.input.w0_2;

import app.util3.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhoneInputFieldContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final a2_2 $decorationBox;
    public final Function0 $label;
    public final int $maxLineCount;
    public final String $value;
    public final w0_2 $visualTransformation;
    public final t1_2 $errorMessage;
    public final String $label2;
    public final t1_2 $onValueChange;

    /**
     * Parameters are stored in the order CodeInputSection takes them, so invoke forwards them
     * unchanged.
     */
    public PhoneInputFieldContent(String str, String str2, t1_2 mutableState, w0_2 visualTransformation, t1_2 mutableState2, a2_2 textFieldStyle, int i, Function0 function0, int i2, int i3) {
        this.$value = str;
        this.$label2 = str2;
        this.$onValueChange = mutableState;
        this.$visualTransformation = visualTransformation;
        this.$errorMessage = mutableState2;
        this.$decorationBox = textFieldStyle;
        this.$maxLineCount = i;
        this.$label = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    /**
     * The second argument must be a non-null Integer or the cast fails; its value is otherwise
     * ignored. Bit 0 is set on the saved change flags before they are passed, e.g. 4 becomes 5,
     * while the default mask goes through as stored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppHelper.CodeInputSection(this.$value, this.$label2, this.$onValueChange, this.$visualTransformation, this.$errorMessage, this.$decorationBox, this.$maxLineCount, this.$label, (Composer) obj, b_2.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
