/*
 * Compose content callback that, when invoked with a Composer, draws one of two button composables
 * from the stored modifier, enabled flag and click handler. Which constructor the caller uses
 * fixes the variant, and the variant picks the composable.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.Modifier;
import app.compose.ComposeScreens;
import app.compose.AuthCardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthActionLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;

    public AuthActionLambda(Modifier modifier, boolean z, Function0 function0, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
    }

    /**
     * Takes the same values in a different parameter order, and that order alone selects variant 1
     * and so the card button.
     */
    public AuthActionLambda(boolean z, Modifier modifier, Function0 function0, int i) {
        this.variant = 1;
        this.enabled = z;
        this.modifier = modifier;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                ComposeScreens.loginButton(b_2.E(7), composer, this.modifier, this.onClick, this.enabled);
                return Unit.INSTANCE;
            // Any variant other than 0 reaches this branch, and of the two constructors only this
            // second one sets such a value.
            default:
                AuthCardComposables.authCardButton(b_2.E(7), composer, this.modifier, this.onClick, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
