/*
 * Wraps a modifier and a description string as a composable function whose target depends only on
 * which constructor built it.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.runtime.Composer;

import app.compose.AuthButtonComposables;
import app.ui.util3.ComposeUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final String contentDescription;
    public final androidx.compose.ui.s modifier;
    public final int mode;

    /**
     * The two constructors take the same types in opposite order; putting the modifier first
     * selects mode 0, which calls AuthLabel.
     */
    public IconLambda(androidx.compose.ui.s modifier, String contentDescription, int changed) {
        this.mode = 0;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
    }

    /**
     * Putting the string first selects mode 1, which falls to the default branch and calls
     * HtmlContent with the same modifier and string.
     */
    public IconLambda(String contentDescription, androidx.compose.ui.s modifier, int changed) {
        this.mode = 1;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                AuthButtonComposables.AuthLabel(androidx.compose.runtime.b_2.E(7), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
            default:
                ComposeUiHelpers.HtmlContent(androidx.compose.runtime.b_2.E(1), composer, this.modifier, this.contentDescription);
                return Unit.INSTANCE;
        }
    }
}
