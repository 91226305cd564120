/*
 * Dialog button listener that closes the dialog and then ends the VePhoneActivity held in the weak
 * reference. Every variant, including unknown values through the default branch, runs the same two
 * steps, so the number passed at construction does not change behavior.
 */
package com.zenbero.app.video.view;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    /**
     * Held weakly so the listener does not keep the activity alive; get() returns null once the
     * activity has been collected, and then only the dialog is dismissed.
     */
    public final WeakReference activityRef;

    public FinishOnClickListener(WeakReference weakReference, int i) {
        this.variant = i;
        this.activityRef = weakReference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // All six branches are identical: dismiss first, then finish the activity only if it can
        // still be reached.
        switch (this.variant) {
            case 0:
                dialogInterface.dismiss();
                // The referent is cast to VePhoneActivity, so the reference passed in must point
                // to one.
                VePhoneActivity vePhoneActivity = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity != null) {
                    vePhoneActivity.finish();
                    return;
                }
                return;
            case 1:
                dialogInterface.dismiss();
                VePhoneActivity vePhoneActivity2 = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity2 != null) {
                    vePhoneActivity2.finish();
                    return;
                }
                return;
            case 2:
                dialogInterface.dismiss();
                VePhoneActivity vePhoneActivity3 = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity3 != null) {
                    vePhoneActivity3.finish();
                    return;
                }
                return;
            case 3:
                dialogInterface.dismiss();
                VePhoneActivity vePhoneActivity4 = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity4 != null) {
                    vePhoneActivity4.finish();
                    return;
                }
                return;
            case 4:
                dialogInterface.dismiss();
                VePhoneActivity vePhoneActivity5 = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity5 != null) {
                    vePhoneActivity5.finish();
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                VePhoneActivity vePhoneActivity6 = (VePhoneActivity) this.activityRef.get();
                if (vePhoneActivity6 != null) {
                    vePhoneActivity6.finish();
                    return;
                }
                return;
        }
    }
}
