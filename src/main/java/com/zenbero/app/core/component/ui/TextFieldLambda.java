/*
 * Captures the full configuration of a form text field: label, value-change callback, current
 * value, enabled flag, placeholder, line limits, t1_2 value and modifier. It re-emits all of them
 * through FormTextField each time it is invoked with a composer.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t1_2;

import app.ui.util3.ComposeUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int changed;
    public final int changedRepeat;
    public final boolean enabled;
    public final int maxLines;
    public final androidx.compose.ui.s modifier;
    public final int minLines;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    public final t1_2 textStyle;
    public final String value;

    public TextFieldLambda(String label, Function1 onValueChange, String value, boolean enabled, String placeholder, int maxLines, int minLines, t1_2 textStyle, androidx.compose.ui.s modifier, int changed, int changedRepeat) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.value = value;
        this.enabled = enabled;
        this.placeholder = placeholder;
        this.maxLines = maxLines;
        // maxLines and minLines are forwarded as given; nothing here checks that minLines does not
        // exceed maxLines.
        this.minLines = minLines;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.changed = changed;
        this.changedRepeat = changedRepeat;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit of changed is set before E, so 0 becomes 1, while changedRepeat goes
        // through E as stored.
        int changedFlags = androidx.compose.runtime.b_2.E(this.changed | 1);
        int changedRepeatFlags = androidx.compose.runtime.b_2.E(this.changedRepeat);
        // Both computed ints come after the composer at the end of the call, changed first and
        // then changedRepeat.
        ComposeUiHelpers.FormTextField(this.label, this.onValueChange, this.value, this.enabled, this.placeholder, this.maxLines, this.minLines, this.textStyle, this.modifier, composer, changedFlags, changedRepeatFlags);
        return Unit.INSTANCE;
    }
}
