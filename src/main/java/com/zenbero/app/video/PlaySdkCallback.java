/*
 * Receives the streaming SDK's session events and forwards them to the player activity stored in
 * activity. Mode 0 treats that activity as VideoPlay2Activity and any other mode as
 * VideoPlayActivity; both branches do the same work on the matching fields. The activity is
 * assigned after construction, and until then the null checks make most events no-ops. Init
 * success starts the phone session with the activity's token, connect success picks the keyboard
 * mode, stop events tell the activity's handler whether a device switch is under way, and
 * failures, disconnects and permission requests become UI on the activity.
 */
package com.zenbero.app.video;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.armvm.api.SdkView;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.zenbero.app.NNApplication;
import com.zenbero.app.video.view.DialogButtonListener;
import com.zenbero.app.video.view.VideoPlayActivity;

import java.util.HashMap;
import java.util.Map;


public final class PlaySdkCallback extends BgsSdkCallback {
    /**
     * Not final and not set by the constructor; the cast in each callback must match mode, or it
     * throws ClassCastException.
     */
    public AppCompatActivity activity;
    public final int mode;

    public PlaySdkCallback(int i) {
        this.mode = i;
    }

    /**
     * initPhone's settings for a session in sdkView at quality 0 高清, 1 标清, else 流畅 (the presets
     * the quality actions give setStreamConfig), with the SDK's own video/audio capture and playback.
     */
    public static HashMap<String, Object> sessionConfig(SdkView sdkView, String uuid, int quality, boolean collectVideo,
                                                        boolean collectAudio, boolean audioPlay, BgsSdkCallback callback) {
        // Any quality other than 0 or 1 falls to the last preset. Quality 1 gives 480x854 at a
        // bitrate of 3000 and 25 fps, quality 5 gives 360x640 at 1000 and 25 fps, and only quality
        // 0 gets 30 fps.
        HashMap<String, Object> config = new HashMap<>();
        config.put("sdkView", sdkView);
        config.put("uuid", uuid);
        config.put("width", quality == 0 ? 720 : quality == 1 ? 480 : 360);
        config.put("height", quality == 0 ? 1280 : quality == 1 ? 854 : 640);
        config.put("bitrate", quality == 0 ? 4096 : quality == 1 ? 3000 : 1000);
        config.put("fps", quality == 0 ? 30 : 25);
        config.put("useSdkCollectVideo", collectVideo);
        config.put("useSdkCollectAudio", collectAudio);
        config.put("isAudioPlay", audioPlay);
        // Placing the callback in the map is what routes the session's events to it.
        config.put("sdkCallback", callback);
        return config;
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onConnectFail(int i, String str) {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // The SDK's error code and message are passed unchanged to the activity's
                    // showError.
                    videoPlay2Activity.showError(i, str);
                    return;
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    videoPlayActivity.showError(i, str);
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onConnectSuccess() {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // The keyboard mode comes from the shared cached settings map; with no cache,
                    // setRemoteKeyboardActive is not called.
                    Map map = NNApplication.sharedCache;
                    if (map != null) {
                        Object obj2 = map.get("setting8");
                        // Only a Double equal to 1.0 selects the local keyboard; an Integer 1, the
                        // string "1" or a missing key all count as remote.
                        boolean useLocalKeyboard = (obj2 instanceof Double) && ((Double) obj2).doubleValue() == 1.0d;
                        BgsSdk bgsSdk = videoPlay2Activity.sdk;
                        if (bgsSdk != null) {
                            // The SDK gets the negation: a setting of 1.0 turns the remote
                            // keyboard off, and anything else turns it on.
                            bgsSdk.setRemoteKeyboardActive(!useLocalKeyboard);
                        }
                        Log.d("onConnectSuccess", "isUseLocatKeyboard = " + useLocalKeyboard);
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                // This player reads setting8 from the view model's device config instead of the
                // cache and compares it as an int; with no config, nothing is changed.
                if (videoPlayActivity != null && videoPlayActivity.viewModel.getDeviceConfig() != null) {
                    boolean useLocalKeyboard2 = videoPlayActivity.viewModel.getDeviceConfig().getSetting8() == 1;
                    BgsSdk bgsSdk2 = videoPlayActivity.bgsSdk;
                    if (bgsSdk2 != null) {
                        bgsSdk2.setRemoteKeyboardActive(!useLocalKeyboard2);
                    }
                    Log.d("onConnectSuccess", "isUseLocatKeyboard = " + useLocalKeyboard2);
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onDisconnected(int i) {
        switch (this.mode) {
            case 0:
                // The code is logged before the null check, so it is recorded even when no
                // activity is set.
                Log.d("MyPlaySdkCallback", "onDisconnected i = " + i);
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // A disconnect goes through the same showError as a connect failure, with a
                    // fixed message in place of SDK text.
                    videoPlay2Activity.showError(i, "onDisconnected");
                    return;
                }
                return;
            default:
                Log.d("MyPlaySdkCallback", "onDisconnected i = " + i);
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    videoPlayActivity.showError(i, "onDisconnected");
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onInitFail(int i, String str) {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // The error dialog is built inside a runnable passed to runOnUiThread, which
                    // runs it at once on the UI thread and otherwise posts it there.
                    PlayerDialogListener playerDialogListener = new PlayerDialogListener(videoPlay2Activity, 4);
                    videoPlay2Activity.runOnUiThread(new ErrorDialogRunnable(videoPlay2Activity, i, str, playerDialogListener, 0));
                    return;
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    DialogButtonListener dialogButtonListener = new DialogButtonListener(videoPlayActivity, 0);
                    videoPlayActivity.runOnUiThread(new ErrorDialogRunnable(videoPlayActivity, i, str, dialogButtonListener, 1));
                    // The other player uses DialogButtonListener and the runnable's variant 1,
                    // with the same hop to the UI thread.
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onInitSuccess() {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // The token is read at init time, so a switch that updated serverToken before
                    // stopPhone starts the new device.
                    String str = videoPlay2Activity.serverToken;
                    if (videoPlay2Activity.sdk != null) {
                        Log.d("devuser", "token received");
                        // Tokens shorter than 32 characters are ignored: for example, a
                        // 31-character token skips startPhone and leaves deviceSwitched as it was.
                        if (str.length() >= 32) {
                            videoPlay2Activity.sdk.startPhone(str);
                            // The flag is cleared after the start, so the next stop is reported as
                            // a plain stop rather than a switch.
                            videoPlay2Activity.deviceSwitched = Boolean.FALSE;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    // Same flow on this player's fields, with cloudAuth as the token and
                    // isSwitchingDevice as the flag.
                    String str2 = videoPlayActivity.cloudAuth;
                    if (videoPlayActivity.bgsSdk != null) {
                        Log.d("devuser", "token received");
                        if (str2.length() >= 32) {
                            videoPlayActivity.bgsSdk.startPhone(str2);
                            videoPlayActivity.isSwitchingDevice = Boolean.FALSE;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onOutputClipper(String s) {
        switch (this.mode) {
            case 0:
                // The SDK's text goes onto the system clipboard as plain text with the label
                // "label". There is no null check here, so activity has to be assigned before the
                // SDK delivers clipboard output.
                super.onOutputClipper(s);
                ((ClipboardManager) ((VideoPlay2Activity) this.activity).getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", s));
                return;
            default:
                super.onOutputClipper(s);
                ((ClipboardManager) ((VideoPlayActivity) this.activity).getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", s));
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onPlayInfo(String s) {
        switch (this.mode) {
            case 0:
                Log.d("MyPlaySdkCallback", "onPlayInfo s = " + s);
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // View.post runs the text updates on the UI thread, the only thread allowed to
                    // change these views.
                    videoPlay2Activity.definitionLayout.post(() -> {
                        // The rate field gets the parsed value with an "ms" suffix, the fps field the bare value.
                        videoPlay2Activity.rateText.setText(VideoPlay2Activity.parseVideoFps(s) + "ms");
                        videoPlay2Activity.professionalFpsText.setText(String.valueOf(VideoPlay2Activity.parseVideoFps(s)));
                    });
                    return;
                }
                return;
            default:
                Log.d("MyPlaySdkCallback", "onPlayInfo s = " + s);
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    videoPlayActivity.definitionLayout.post(() -> {
                        videoPlayActivity.rateText.setText(VideoPlayActivity.parseVideoFps(s) + "ms");
                        videoPlayActivity.fpsText.setText(String.valueOf(VideoPlayActivity.parseVideoFps(s)));
                    });
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onRenderedFirstFrame(int i, int i2) {
        switch (this.mode) {
            case 0:
                Log.d("MyPlaySdkCallback", "onRenderedFirstFrame i = " + i + ", i1 = " + i2);
                return;
            default:
                Log.d("MyPlaySdkCallback", "onRenderedFirstFrame i = " + i + ", i1 = " + i2);
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onRequestPermission(String str) {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // A check result other than 0 (PackageManager.PERMISSION_GRANTED) leads to a
                    // request with code 6 for audio or 5 for camera, plus a hint on the activity
                    // explaining the use.
                    if ("android.permission.RECORD_AUDIO".equals(str) && ContextCompat.checkSelfPermission(videoPlay2Activity, VideoPlay2Activity.AUDIO_PERMISSIONS[0]) != 0) {
                        ActivityCompat.requestPermissions(videoPlay2Activity, VideoPlay2Activity.AUDIO_PERMISSIONS, 6);
                        videoPlay2Activity.showPermissionHint("进行通话录音或本地录音", "用于云手机需要获取当前手机麦克风的情况，比如发送语音消息");
                    }
                    // The two checks are independent, but any one permission string can match only
                    // one of them.
                    if ("android.permission.CAMERA".equals(str) && ContextCompat.checkSelfPermission(videoPlay2Activity, VideoPlay2Activity.CAMERA_PERMISSIONS[0]) != 0) {
                        ActivityCompat.requestPermissions(videoPlay2Activity, VideoPlay2Activity.CAMERA_PERMISSIONS, 5);
                        videoPlay2Activity.showPermissionHint("拍摄照片和录制视频", "用于云手机需要上传图片的时候，用户可以选择拍摄当前手机的画面,比如修改用户头像");
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    if ("android.permission.RECORD_AUDIO".equals(str) && ContextCompat.checkSelfPermission(videoPlayActivity, VideoPlayActivity.AUDIO_PERMISSIONS[0]) != 0) {
                        ActivityCompat.requestPermissions(videoPlayActivity, VideoPlayActivity.AUDIO_PERMISSIONS, 6);
                        videoPlayActivity.showPermissionTip("进行通话录音或本地录音", "用于云手机需要获取当前手机麦克风的情况，比如发送语音消息");
                    }
                    if ("android.permission.CAMERA".equals(str) && ContextCompat.checkSelfPermission(videoPlayActivity, VideoPlayActivity.CAMERA_PERMISSIONS[0]) != 0) {
                        ActivityCompat.requestPermissions(videoPlayActivity, VideoPlayActivity.CAMERA_PERMISSIONS, 5);
                        videoPlayActivity.showPermissionTip("拍摄照片和录制视频", "用于云手机需要上传图片的时候，用户可以选择拍摄当前手机的画面,比如修改用户头像");
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onStopped() {
        switch (this.mode) {
            case 0:
                VideoPlay2Activity videoPlay2Activity = (VideoPlay2Activity) this.activity;
                if (videoPlay2Activity != null) {
                    // The stop goes to the work handler as message 2 when no device switch is
                    // pending, and as message 1 while DeviceSelectCallback's deviceSwitched flag
                    // is set. With no handler, the stop is ignored.
                    if (!videoPlay2Activity.deviceSwitched.booleanValue()) {
                        if (videoPlay2Activity.workHandler != null) {
                            videoPlay2Activity.workHandler.sendEmptyMessage(2);
                            return;
                        }
                        return;
                    } else {
                        if (videoPlay2Activity.workHandler != null) {
                            videoPlay2Activity.workHandler.sendEmptyMessage(1);
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                if (videoPlayActivity != null) {
                    // Same split for this player, keyed on isSwitchingDevice and sent to
                    // networkHandler.
                    if (!videoPlayActivity.isSwitchingDevice.booleanValue()) {
                        if (videoPlayActivity.networkHandler != null) {
                            videoPlayActivity.networkHandler.sendEmptyMessage(2);
                            return;
                        }
                        return;
                    } else {
                        if (videoPlayActivity.networkHandler != null) {
                            videoPlayActivity.networkHandler.sendEmptyMessage(1);
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    @Override // com.nortetec.commonplaysdk.BgsSdkCallback
    public final void onTransparentMsg(int i, String s, String s1) {
        switch (this.mode) {
            case 0:
                // Transparent messages, like first-frame events, are only passed to the base class
                // or logged.
                super.onTransparentMsg(i, s, s1);
                Log.d("MyPlaySdkCallback", "onTransparentMsg");
                return;
            default:
                super.onTransparentMsg(i, s, s1);
                Log.d("MyPlaySdkCallback", "onTransparentMsg");
                return;
        }
    }
}
