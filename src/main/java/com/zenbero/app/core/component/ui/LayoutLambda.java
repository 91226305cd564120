/*
 * Captures a title, a long, two ints, a modifier and a layout value. On invocation it passes them
 * in the same order to AuthCard, followed by the composer and an int derived from a fixed
 * constant.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;

import app.compose.AuthCardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final String title;
    public final long id;
    public final int width;
    public final int height;
    public final androidx.compose.ui.s modifier;
    public final androidx.compose.ui.layout.k_2 layout;

    public LayoutLambda(String title, long id, int width, int height, androidx.compose.ui.s modifier, androidx.compose.ui.layout.k_2 layout, int changed) {
        this.title = title;
        this.id = id;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer argument is used; the second argument is unboxed and ignored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        AuthCardComposables.AuthCard(this.title, this.id, this.width, this.height, this.modifier, this.layout, composer, androidx.compose.runtime.b_2.E(24577));
        return Unit.INSTANCE;
    }
}
