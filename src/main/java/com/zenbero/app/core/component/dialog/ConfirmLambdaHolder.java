/*
 * Builds one shared static u_2 at class initialisation from a fixed key,
 * DialogButtonContent.cancelAccentButton and false, so every reader gets that same instance.
 */
package com.zenbero.app.core.component.dialog;

public abstract class ConfirmLambdaHolder {
    public static final androidx.compose.runtime.internal.u_2 lambda;

    static {
        DialogButtonContent content = DialogButtonContent.cancelAccentButton;
        lambda = new androidx.compose.runtime.internal.u_2(-499084642, content, false);
    }
}
