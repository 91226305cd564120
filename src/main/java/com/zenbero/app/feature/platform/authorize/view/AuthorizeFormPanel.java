/*
 * Holds nineteen values and callbacks and, when invoked with a composer, forwards them unchanged
 * to ComposeUtils.CloudAuthorizeContent. It mirrors AuthorizeFormContent with four differences: it
 * has no maxLength, it takes onFocus as a Function0 rather than a Function1, and it adds onDismiss
 * and onConfirm. The Integer argument is only cast, and b_2.E(1) supplies the flags.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizeFormPanel implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final String text;
    public final int count;
    public final String hint;
    public final boolean checked;
    public final String label;
    public final Function1 onTextChange;
    public final Function1 onValueChange;
    public final Function0 onDone;
    public final Function0 onFocus;
    public final Function0 onClear;
    public final Function1 onSelect;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function0 onLongPress;
    public final Function1 onChecked;
    public final Function1 onDismiss;
    public final Function0 onConfirm;

    public AuthorizeFormPanel(boolean z, boolean z2, String str, int i, String str2, boolean z3, String str3, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function1 function13, Function0 function04, Function0 function05, Function0 function06, Function1 function14, Function1 function15, Function0 function07, int i2) {
        this.enabled = z;
        this.loading = z2;
        this.text = str;
        this.count = i;
        this.hint = str2;
        this.checked = z3;
        this.label = str3;
        this.onTextChange = function1;
        this.onValueChange = function12;
        this.onDone = function0;
        // Here onFocus takes no argument, while AuthorizeFormContent's onFocus takes one. A
        // handler written for one class therefore cannot be passed to the other unchanged.
        this.onFocus = function02;
        this.onClear = function03;
        this.onSelect = function13;
        this.onAction = function04;
        this.onSecondaryAction = function05;
        this.onLongPress = function06;
        this.onChecked = function14;
        this.onDismiss = function15;
        this.onConfirm = function07;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = b_2.E(1);
        // The callback order differs from AuthorizeFormContent's call: onSelect comes before
        // onAction, and onLongPress before onChecked. Copying argument lists between the two
        // classes needs reordering.
        ComposeUtils.CloudAuthorizeContent(this.enabled, this.loading, this.text, this.count, this.hint, this.checked, this.label, this.onTextChange, this.onValueChange, this.onDone, this.onFocus, this.onClear, this.onSelect, this.onAction, this.onSecondaryAction, this.onLongPress, this.onChecked, this.onDismiss, this.onConfirm, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
