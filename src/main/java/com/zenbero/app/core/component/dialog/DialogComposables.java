/*
 * Creates one static u_2 at class initialisation from a fixed key,
 * DialogButtonContent.cancelButton and false, shared by every reader.
 */
package com.zenbero.app.core.component.dialog;

public abstract class DialogComposables {
    public static final androidx.compose.runtime.internal.u_2 lambda;

    static {
        DialogButtonContent content = DialogButtonContent.cancelButton;
        lambda = new androidx.compose.runtime.internal.u_2(-984846837, content, false);
    }
}
