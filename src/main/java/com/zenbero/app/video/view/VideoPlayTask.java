/*
 * Runnable holding five video-screen jobs chosen by action: hiding the permission panel, showing a
 * disconnect dialog, showing an idle-timeout dialog, closing a backgrounded screen, and sending
 * local clipboard text to the remote device. The dialog buttons are DialogButtonListener
 * instances. The idle dialog is stored in the activity's alertDialog so a later run can see it.
 */
package com.zenbero.app.video.view;

import android.content.Context;
import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.lzf.easyfloat.EasyFloat;
import com.nortetec.commonplaysdk.BgsSdk;

import java.nio.charset.StandardCharsets;

public final class VideoPlayTask implements Runnable {
    public final int action;
    public final VideoPlayActivity activity;

    public VideoPlayTask(VideoPlayActivity videoPlayActivity, int i) {
        this.action = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final void run() {
        byte[] bArr;
        int i = this.action;
        VideoPlayActivity videoPlayActivity = this.activity;
        switch (i) {
            case 0:
                videoPlayActivity.permissionLayout.setVisibility(View.GONE);
                return;
            case 1:
                String[] strArr = VideoPlayActivity.CAMERA_PERMISSIONS;
                AlertDialog.Builder builder = new AlertDialog.Builder(videoPlayActivity);
                builder.setTitle("提示");
                builder.setMessage("连接已断开");
                // Both buttons end the activity, since listeners 3 and 4 each dismiss and finish.
                // Outside taps are blocked, but the dialog stays cancelable otherwise.
                builder.setNegativeButton("确定", new DialogButtonListener(videoPlayActivity, 3));
                builder.setPositiveButton("取消", new DialogButtonListener(videoPlayActivity, 4));
                AlertDialog create = builder.create();
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            case 2:
                // Shown only when setting16 is 1; any other value makes this a no-op.
                if (videoPlayActivity.viewModel.getDeviceConfig().getSetting16() == 1) {
                    Dialog dialog = videoPlayActivity.alertDialog;
                    // Returns while an earlier dialog is still showing, so repeated runs neither
                    // stack dialogs nor pause again.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    BgsSdk bgsSdk = videoPlayActivity.bgsSdk;
                    if (bgsSdk != null) {
                        // The stream is paused before asking. Reconnect goes through listener 1
                        // and exit through listener 2, and setCancelable(false) leaves the buttons
                        // as the only way out.
                        bgsSdk.pause();
                    }
                    AlertDialog.Builder reconnectBuilder = new AlertDialog.Builder(videoPlayActivity);
                    reconnectBuilder.setTitle("提示").setMessage("由于长时间未操作，已断开连接").setCancelable(false).setPositiveButton("重新连接", new DialogButtonListener(videoPlayActivity, 1)).setNegativeButton("退出", new DialogButtonListener(videoPlayActivity, 2));
                    videoPlayActivity.alertDialog = reconnectBuilder.create();
                    videoPlayActivity.alertDialog.show();
                    return;
                }
                return;
            case 3:
                // Closes the floating window and the activity only if the screen is still in the
                // background when this runs.
                if (videoPlayActivity.isInBackground) {
                    EasyFloat.dismiss();
                    videoPlayActivity.finish();
                    return;
                }
                return;
            default:
                String[] strArr2 = VideoPlayActivity.CAMERA_PERMISSIONS;
                ClipboardManager clipboardManager = (ClipboardManager) videoPlayActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip;
                String clipText;
                // Each check short-circuits to null, so no clipboard service, no clip, or a clip
                // with zero items sends nothing; only the first item is read, coerced to text.
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                        && (primaryClip = clipboardManager.getPrimaryClip()) != null && primaryClip.getItemCount() > 0) {
                    clipText = primaryClip.getItemAt(0).coerceToText(videoPlayActivity).toString();
                } else {
                    clipText = null;
                }
                if (clipText != null) {
                    // Text is sent as UTF-8 bytes, e.g. "ab" becomes 2 bytes and a single CJK
                    // character 3.
                    bArr = clipText.getBytes(StandardCharsets.UTF_8);
                } else {
                    bArr = null;
                }
                if (bArr != null) {
                    BgsSdk bgsSdk2 = videoPlayActivity.bgsSdk;
                    if (bgsSdk2 != null) {
                        // Without an SDK the bytes are dropped.
                        bgsSdk2.copyToRemote(bArr);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
