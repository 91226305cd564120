/*
 * Holds eighteen values and callbacks for an authorize dialog. When invoked with a composer, it
 * passes them unchanged to ComposeUtils.AuthorizeDialogContent in constructor order. The second
 * invoke argument is cast to Integer and not otherwise read; b_2.E(1) supplies the flags. The
 * fields are final, so one instance can be handed out as composable content and every call draws
 * from the same captured state.
 */
package com.zenbero.app.feature.platform.authorize.view;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizeFormContent implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final String text;
    public final int count;
    public final String hint;
    public final boolean checked;
    public final String label;
    /**
     * maxLength is the one field that AuthorizeFormPanel lacks. It reaches AuthorizeDialogContent
     * as the eighth argument, right after label.
     */
    public final int maxLength;
    public final Function1 onTextChange;
    public final Function1 onValueChange;
    public final Function0 onDone;
    public final Function1 onFocus;
    public final Function0 onClear;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function1 onChecked;
    public final Function1 onSelect;
    public final Function0 onLongPress;

    /**
     * Function0 and Function1 callbacks are interleaved in this signature. Swapping two arguments
     * of the same arity, such as onClear and onAction, still compiles but wires a handler to the
     * wrong slot.
     */
    public AuthorizeFormContent(boolean z, boolean z2, String str, int i, String str2, boolean z3, String str3, int i2, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function0 function02, Function0 function03, Function0 function04, Function1 function14, Function1 function15, Function0 function05, int i3) {
        this.enabled = z;
        this.loading = z2;
        this.text = str;
        this.count = i;
        this.hint = str2;
        this.checked = z3;
        this.label = str3;
        this.maxLength = i2;
        this.onTextChange = function1;
        this.onValueChange = function12;
        this.onDone = function0;
        this.onFocus = function13;
        this.onClear = function02;
        this.onAction = function03;
        this.onSecondaryAction = function04;
        this.onChecked = function14;
        this.onSelect = function15;
        this.onLongPress = function05;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = b_2.E(1);
        // Argument order here must match AuthorizeDialogContent's parameter list exactly, with the
        // composer and the flags last. Any field added to this class needs a matching position in
        // that call.
        ComposeUtils.AuthorizeDialogContent(this.enabled, this.loading, this.text, this.count, this.hint, this.checked, this.label, this.maxLength, this.onTextChange, this.onValueChange, this.onDone, this.onFocus, this.onClear, this.onAction, this.onSecondaryAction, this.onChecked, this.onSelect, this.onLongPress, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
