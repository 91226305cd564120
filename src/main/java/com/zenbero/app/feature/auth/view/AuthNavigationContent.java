/*
 * Composable content lambda that hands one stored Function0 to ComposeScreensKt.AuthScreen for
 * variant 0, or to PersonCenterUi.CountdownConfirmButton for every other variant.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.ComposeScreensKt;

import com.zenbero.app.personCenter.PersonCenterUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthNavigationContent implements Function2 {
    public final int variant;
    public final Function0 onClick;

    public AuthNavigationContent(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The caller's Integer is only null-checked; b_2.E(1) is passed in its place.
                ComposeScreensKt.AuthScreen(this.onClick, composer, b_2.E(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every value other than 0 lands here, so an unexpected variant still calls
                // CountdownConfirmButton instead of failing.
                PersonCenterUi.CountdownConfirmButton(this.onClick, composer2, b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
