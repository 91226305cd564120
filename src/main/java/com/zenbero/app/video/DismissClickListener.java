/*
 * Click handler for the restart-device dialog's buttons. Variant 0 only closes the dialog; any
 * other variant first runs the dialog's restart callback and then closes the dialog.
 */
package com.zenbero.app.video;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final RestartDeviceDialog dialog;

    public DismissClickListener(RestartDeviceDialog restartDeviceDialog, int i) {
        this.variant = i;
        this.dialog = restartDeviceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                RestartDeviceDialog restartDeviceDialog = this.dialog;
                Function0 function0 = restartDeviceDialog.getOnRestart();
                // The restart callback is optional; when it is unset the button just dismisses.
                if (function0 != null) {
                    function0.invoke();
                }
                // The dismiss comes after the callback, so the callback still runs while the
                // dialog is open.
                restartDeviceDialog.dismiss();
                break;
        }
    }
}
