/*
 * Creates one static u_2 at class load, wrapping DialogButtonContent.cancelDefaultButton under a
 * fixed integer key with false.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.internal.u_2;

    public abstract class DialogSlotHolder {
    public static final u_2 dialogPreviewLambda;

    static {
        dialogPreviewLambda = new u_2(-308226877, DialogButtonContent.cancelDefaultButton, false);
    }
}
