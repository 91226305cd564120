/*
 * Handles button taps on player dialogs, choosing its action from the type value fixed at
 * construction; the button id passed to onClick is not read. Types 0, 1 and 3 close the dialog and
 * finish the activity, type 2 calls scheduleIdleHide and reconnects the SDK, and any other type
 * finishes the activity without dismissing the dialog.
 */
package com.zenbero.app.video;

import android.content.DialogInterface;

import com.nortetec.commonplaysdk.BgsSdk;

public final class PlayerDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final VideoPlay2Activity activity;

    public PlayerDialogListener(VideoPlay2Activity videoPlay2Activity, int type) {
        this.type = type;
        this.activity = videoPlay2Activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        switch (type) {
            case 0: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                dialogInterface.dismiss();
                videoPlay2Activity.finish();
                return;
            }
            case 1: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                dialogInterface.dismiss();
                videoPlay2Activity.finish();
                return;
            }
            case 2: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                // scheduleIdleHide runs before reConnect; when sdk is null no reconnect happens,
                // but the dialog is still dismissed.
                videoPlay2Activity.scheduleIdleHide();
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.reConnect();
                }
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                videoPlay2Activity.finish();
                dialogInterface.dismiss();
                return;
            }
            // Unlike the other branches, dismiss is not called here.
            default: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                videoPlay2Activity.finish();
                return;
            }
        }
    }
}
