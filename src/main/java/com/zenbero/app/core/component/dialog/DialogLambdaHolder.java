/*
 * Creates one static u_2 at class initialisation from a fixed key,
 * DialogButtonContent.acknowledgeButton and false, shared by every reader.
 */
package com.zenbero.app.core.component.dialog;

public abstract class DialogLambdaHolder {
    public static final androidx.compose.runtime.internal.u_2 lambda;

    static {
        DialogButtonContent content = DialogButtonContent.acknowledgeButton;
        lambda = new androidx.compose.runtime.internal.u_2(-1555061642, content, false);
    }
}
