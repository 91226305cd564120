/*
 * Composable content lambda that stores nine form arguments (two Strings, two Function1 callbacks,
 * three Function0 callbacks, an int and a boolean) and, when invoked, passes them to
 * ComposableScreens.BindMobileContent.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.util.ComposableScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthFormContent implements Function2 {
    public final String label;
    public final Function1 onValueChange;
    public final String value;
    public final int imeAction;
    public final boolean singleLine;
    public final Function1 onFocusChanged;
    public final Function0 onDone;
    public final Function0 onNext;
    public final Function0 onCancel;

    /**
     * Arguments are stored in the exact order BindMobileContent receives them, so swapping the two
     * Strings or any of the three Function0 values would still compile but hand each one to the
     * wrong parameter.
     */
    public AuthFormContent(String str, Function1 function1, String str2, int i, boolean z, Function1 function12, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.label = str;
        this.onValueChange = function1;
        this.value = str2;
        this.imeAction = i;
        this.singleLine = z;
        this.onFocusChanged = function12;
        this.onDone = function0;
        this.onNext = function02;
        this.onCancel = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The caller's Integer is discarded after the null check above; a value computed from the
        // constant 1 is passed on instead.
        int updateChangedFlags = b_2.E(1);
        ComposableScreens.BindMobileContent(this.label, this.onValueChange, this.value, this.imeAction, this.singleLine, this.onFocusChanged, this.onDone, this.onNext, this.onCancel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
