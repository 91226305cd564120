/*
 * Captures the arguments of one d_2.w call so it can be replayed later as a two-argument function.
 * Each invoke casts its first argument to the composer type, sets the lowest bit of the captured
 * changed value before passing it through E, and forwards every other field unchanged and in the
 * same order.
 */
package com.zenbero.app;

import app.ui.geometry.DeviceSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda2 implements Function2 {
    public final String text;
    public final DeviceSelection leftBound;
    public final DeviceSelection rightBound;
    public final DeviceSelection thumbPosition;
    public final Integer width;
    public final Integer height;
    public final i3.b_2 shape;
    public final androidx.compose.ui.s modifier;
    public final int changed;
    public final int changed1;

    /**
     * Keeps each argument by reference with no checks. width and height are boxed Integer values,
     * so a null reaches d_2.w as it is.
     */
    public DialogContentLambda2(String text, DeviceSelection leftBound, DeviceSelection rightBound, DeviceSelection thumbPosition, Integer width, Integer height, i3.b_2 shape, androidx.compose.ui.s modifier, int changed, int changed1) {
        this.text = text;
        this.leftBound = leftBound;
        this.rightBound = rightBound;
        this.thumbPosition = thumbPosition;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The second argument must be a Number for the cast to succeed, but the masks come only from
     * the captured changed and changed1. Those fields are never altered, so repeated calls pass
     * identical values.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(this.changed | 1);
        com.bumptech.glide.d_2.w(this.text, this.leftBound, this.rightBound, this.thumbPosition, this.width, this.height, this.shape, this.modifier, composer, changedFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
