/*
 * Draws a password visibility icon whose image and description string both depend on the captured
 * visible flag.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.material3.s2_2;
import androidx.compose.runtime.Composer;

import animation.AnimationKt;
import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    public final boolean visible;

    public PasswordVisibilityIcon(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The early-return check runs only when the low two bits of the change value equal 2, as
        // for 6 but not 7; the composer must then be a v_2.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
            if (composerImpl.D()) {
                // When D() returns true, T() is called and nothing is drawn on this call.
                composerImpl.T();
                return Unit.INSTANCE;
            }
        }
        boolean visible = this.visible;
        // true picks hidePasswordIcon with the first string, and false picks the other icon and
        // string.
        s2_2.b(visible ? AnimationKt.hidePasswordIcon() : com.bumptech.glide.c_2.H(), visible ? "\u9690\u85cf\u5bc6\u7801" : "\u663e\u793a\u5bc6\u7801", null, AppColors.iconTint(), composer, 3072, 4);
        return Unit.INSTANCE;
    }
}
