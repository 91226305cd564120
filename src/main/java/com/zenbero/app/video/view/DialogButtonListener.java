/*
 * Dialog button handler for the video screen; its action decides between closing the activity and
 * resuming the connection.
 */
package com.zenbero.app.video.view;

import android.content.DialogInterface;

import com.nortetec.commonplaysdk.BgsSdk;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final VideoPlayActivity activity;

    public DialogButtonListener(VideoPlayActivity videoPlayActivity, int i) {
        this.action = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Actions 0, 2, 3 and any other value all close the activity; only 1 keeps it open.
        int i2 = this.action;
        VideoPlayActivity videoPlayActivity = this.activity;
        switch (i2) {
            case 0:
                String[] strArr = VideoPlayActivity.CAMERA_PERMISSIONS;
                videoPlayActivity.finish();
                return;
            case 1:
                String[] strArr2 = VideoPlayActivity.CAMERA_PERMISSIONS;
                // Action 1 is the resume path: scheduleIdleTimer is called, the SDK reconnects if
                // one exists, and the dialog is dismissed while the activity stays open.
                videoPlayActivity.scheduleIdleTimer();
                BgsSdk bgsSdk = videoPlayActivity.bgsSdk;
                if (bgsSdk != null) {
                    bgsSdk.reConnect();
                }
                dialogInterface.dismiss();
                return;
            // Cases 2 to 4 differ only in whether the dialog is dismissed before or after finish;
            // case 0 calls finish without an explicit dismiss.
            case 2:
                String[] strArr3 = VideoPlayActivity.CAMERA_PERMISSIONS;
                videoPlayActivity.finish();
                dialogInterface.dismiss();
                return;
            case 3:
                String[] strArr4 = VideoPlayActivity.CAMERA_PERMISSIONS;
                dialogInterface.dismiss();
                videoPlayActivity.finish();
                return;
            default:
                String[] strArr5 = VideoPlayActivity.CAMERA_PERMISSIONS;
                dialogInterface.dismiss();
                videoPlayActivity.finish();
                return;
        }
    }
}
