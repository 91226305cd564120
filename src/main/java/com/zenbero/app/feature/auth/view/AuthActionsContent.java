/*
 * Composable content lambda that forwards three stored Function0 callbacks to one of two screens,
 * chosen by the variant given at construction: variant 0 calls
 * AuthButtonComposables.AuthActionButtons, and any other value calls
 * ComposeScreens.updatePasswordContent.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.AuthButtonComposables;
import app.compose.ComposeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthActionsContent implements Function2 {
    public final int variant;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;

    public AuthActionsContent(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.variant = i2;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.tertiaryAction = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass primaryAction, secondaryAction and tertiaryAction in that order, so
        // the constructor's first three arguments map by position onto each target's first three
        // parameters.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The caller's Integer is only null-checked by getClass above and then dropped;
                // the value passed on is b_2.E(1).
                AuthButtonComposables.AuthActionButtons(this.primaryAction, this.secondaryAction, this.tertiaryAction, composer, b_2.E(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeScreens.updatePasswordContent(this.primaryAction, this.secondaryAction, this.tertiaryAction, composer2, b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
