/*
 * Runs one of several player-screen tasks selected by the type value. It can hide the permission
 * layout, show an idle-disconnect dialog, finish the activity when it is marked stopped, show a
 * connection-lost dialog, or copy local clipboard text to the remote side through the SDK. Dialog
 * buttons route to PlayerDialogListener, whose type decides whether to reconnect or finish.
 */
package com.zenbero.app.video;

import android.content.Context;
import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.lzf.easyfloat.EasyFloat;
import com.nortetec.commonplaysdk.BgsSdk;

import java.nio.charset.StandardCharsets;

public final class VideoPlay2Runnable implements Runnable {
    public final int type;
    public final VideoPlay2Activity activity;

    public VideoPlay2Runnable(VideoPlay2Activity videoPlay2Activity, int type) {
        this.type = type;
        this.activity = videoPlay2Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        switch (type) {
            case 0:
                videoPlay2Activity.permissionLayout.setVisibility(View.GONE);
                break;
            case 1: {
                Dialog dialog = videoPlay2Activity.dialog;
                // Skips when the dialog stored on the activity is still showing, so repeated runs
                // do not stack dialogs; a dismissed dialog no longer blocks a new one.
                if (dialog == null || !dialog.isShowing()) {
                    BgsSdk sdk = videoPlay2Activity.sdk;
                    if (sdk != null) {
                        // Playback pauses before the dialog appears; 重新连接 (listener type 2)
                        // reconnects and 退出 (type 3) finishes the activity.
                        sdk.pause();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(videoPlay2Activity);
                    // setCancelable(false) means the dialog can only be left through one of its
                    // two buttons.
                    builder.setTitle("提示").setMessage("由于长时间未操作，已断开连接").setCancelable(false).setPositiveButton("重新连接", new PlayerDialogListener(videoPlay2Activity, 2)).setNegativeButton("退出", new PlayerDialogListener(videoPlay2Activity, 3));
                    AlertDialog alertDialog = builder.create();
                    videoPlay2Activity.dialog = alertDialog;
                    alertDialog.show();
                    break;
                }
                break;
            }
            case 2:
                // Does nothing unless the activity's stopped flag is set; then the floating window
                // is dismissed through EasyFloat before the activity finishes.
                if (videoPlay2Activity.stopped) {
                    EasyFloat.dismiss();
                    videoPlay2Activity.finish();
                    break;
                }
                break;
            case 3: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                AlertDialog.Builder builder = new AlertDialog.Builder(videoPlay2Activity);
                builder.setTitle("提示");
                builder.setMessage("连接已断开");
                // Both buttons finish the activity, through listener types 0 and 1.
                builder.setNegativeButton("确定", new PlayerDialogListener(videoPlay2Activity, 0));
                builder.setPositiveButton("取消", new PlayerDialogListener(videoPlay2Activity, 1));
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            default: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                // Sends the local clipboard text to the remote device
                ClipboardManager clipboardManager = (ClipboardManager) videoPlay2Activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip;
                String text;
                // text stays null when there is no clipboard service, no primary clip, or a clip
                // with zero items; otherwise the first item is coerced to text, which also covers
                // non-text clips.
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                        && (primaryClip = clipboardManager.getPrimaryClip()) != null && primaryClip.getItemCount() > 0) {
                    text = primaryClip.getItemAt(0).coerceToText(videoPlay2Activity).toString();
                } else {
                    text = null;
                }
                if (text != null) {
                    // Encoded as UTF-8, so "ab" becomes 2 bytes and "中" becomes 3; nothing is sent
                    // when text or the SDK is null.
                    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                    BgsSdk sdk = videoPlay2Activity.sdk;
                    if (sdk != null) {
                        sdk.copyToRemote(bytes);
                        break;
                    }
                }
                break;
            }
        }
    }
}
