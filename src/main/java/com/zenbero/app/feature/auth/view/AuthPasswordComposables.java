/*
 * Exposes a single static u_2 built from the LoginSheetContent.PasswordSheetContent singleton and
 * a fixed int constant.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.internal.u_2;

public abstract class AuthPasswordComposables {

    public static final u_2 slotLambda;

    static {
        LoginSheetContent loginSheetContent = LoginSheetContent.PasswordSheetContent;
        slotLambda = new u_2(-419841857, loginSheetContent, false);
    }
}
