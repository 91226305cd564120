/*
 * Captures four strings, two click callbacks and two flag ints, and on invoke forwards them all to
 * d_2.c together with the Composer given as the first argument. The changed flags are OR'd with 1
 * and run through b_2.E, while defaultFlags goes through untouched. The second argument must be an
 * Integer, but its value is ignored.
 */
package com.zenbero.app;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableParamsFunction implements Function2 {
    public final String hint;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final String placeholder;
    public final String subtitle;
    public final String title;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableParamsFunction(String title, String subtitle, String hint, String placeholder, Function0 function0, Function0 function02, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.placeholder = placeholder;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        d_2.c(this.title, this.subtitle, this.hint, this.placeholder, this.onPrimaryClick, this.onSecondaryClick, composer, b_2.E(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
