/*
 * Holds eleven values that, together with the composer, make up one d_2.e call, so the call can be
 * re-run as a two-argument function. On invoke the first argument is cast to the composer type and
 * changed gets its lowest bit set before going through E. changed1 and the nine captured values
 * are passed on unchanged in declaration order.
 */
package com.zenbero.app;

import androidx.compose.foundation.text.a2_2;
import androidx.compose.runtime.t1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final String hint;
    public final t1_2 value;
    public final androidx.compose.ui.text.input.w0_2 visualTransformation;
    public final a2_2 textStyle;
    public final t1_2 enabled;
    public final boolean singleLine;
    public final Integer maxLines;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;

    /**
     * All eleven values are stored by reference with no checks. maxLines is a boxed Integer and
     * onClick a function reference, so a null in either reaches d_2.e as it is. changed is never
     * altered, so every replay starts from the same mask.
     */
    public TextFieldLambda(String text, String hint, t1_2 value, androidx.compose.ui.text.input.w0_2 visualTransformation, a2_2 textStyle, t1_2 enabled, boolean singleLine, Integer maxLines, Function0 onClick, int changed, int changed1) {
        this.text = text;
        this.hint = hint;
        this.value = value;
        this.visualTransformation = visualTransformation;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(this.changed | 1);
        com.bumptech.glide.d_2.e(this.text, this.hint, this.value, this.visualTransformation, this.textStyle, this.enabled, this.singleLine, this.maxLines, this.onClick, composer, changedFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
