// Stand-in for the nortetec commonplaysdk cloud-phone SDK (not the vendor's code):
// one cloud-phone session shown in a com.baidu.armvm.api.SdkView, with no video. initPhone(config)
// reads "sdkView", "sdkCallback", "width", "height", "bitrate", "fps", "useSdkCollectAudio",
// "useSdkCollectVideo" and answers onInitSuccess, or onInitFail(ERROR_INIT, ...) when the view or
// callback is missing; startPhone(token) answers onConnectSuccess, onRenderedFirstFrame and onPlayInfo,
// or onConnectFail(ERROR_CONNECT, ...) before initPhone or with an empty token, onConnectFail(ERROR_AUTH,
// ...) for a token that is not the 32 hex digits a phone's cloudAuth is. On connecting, a collected mic
// or camera opens when the app holds its permission, else onRequestPermission asks for it (openMic /
// openCamera open it once granted). copyOnPhone(text) is the phone's side: text copied on the cloud
// phone, answered with onOutputClipper. Callbacks run on the main thread; stopPhone drops pending ones
// and answers onStopped. It keeps what the calls imply (stream config, keyboard mode, last key,
// text copied to the phone, mic/camera, paused); toString() lists them.
package com.nortetec.commonplaysdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.armvm.api.SdkView;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BgsSdk {
    public static final int ERROR_INIT = 1001, ERROR_CONNECT = 2001, ERROR_AUTH = 2002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private BgsSdkCallback callback;
    private int session;
    private boolean initialized, connected, paused, remoteKeyboard = true, micOpen, cameraOpen, collectAudio, collectVideo;
    private String token, remoteClipboard;
    private int width, height, bitrate, fps, lastKeyCode = -1;

    public BgsSdk(Context context) {
        this.context = context;
    }

    /** Loads the SDK's libraries; the stand-in has none to load and answers status 0. */
    public static void preLoad(Context context, PreLoadListener listener) {
        MAIN.post(() -> listener.onLoad(0, "ok"));
    }

    public synchronized void initPhone(Map<String, Object> config) {
        Object cb = config.get("sdkCallback");
        callback = cb instanceof BgsSdkCallback ? (BgsSdkCallback) cb : null;
        width = intOf(config.get("width"));
        height = intOf(config.get("height"));
        bitrate = intOf(config.get("bitrate"));
        fps = intOf(config.get("fps"));
        collectAudio = Boolean.TRUE.equals(config.get("useSdkCollectAudio"));
        collectVideo = Boolean.TRUE.equals(config.get("useSdkCollectVideo"));
        initialized = callback != null && config.get("sdkView") instanceof SdkView;
        if (initialized) {
            post(BgsSdkCallback::onInitSuccess);
        } else {
            post(c -> c.onInitFail(ERROR_INIT, "sdkView or sdkCallback missing"));
        }
    }

    public synchronized void startPhone(String token) {
        if (!initialized || TextUtils.isEmpty(token)) {
            post(c -> c.onConnectFail(ERROR_CONNECT, initialized ? "token is empty" : "initPhone was not called"));
            return;
        }
        if (!token.matches("[0-9a-fA-F]{32}")) {
            post(c -> c.onConnectFail(ERROR_AUTH, "cloudAuth rejected"));
            return;
        }
        this.token = token;
        connect();
    }

    private void connect() {
        connected = true;
        paused = false;
        String playInfo = "{\"videoFps\":" + fps + ",\"width\":" + width + ",\"height\":" + height + ",\"bitrate\":" + bitrate + "}";
        post(c -> {
            c.onConnectSuccess();
            c.onRenderedFirstFrame(width, height);
            c.onPlayInfo(playInfo);
        });
        if (collectAudio && !(micOpen = granted(Manifest.permission.RECORD_AUDIO))) {
            post(c -> c.onRequestPermission(Manifest.permission.RECORD_AUDIO));
        }
        if (collectVideo && !(cameraOpen = granted(Manifest.permission.CAMERA))) {
            post(c -> c.onRequestPermission(Manifest.permission.CAMERA));
        }
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void reConnect() {
        if (!initialized || token == null) {
            post(c -> c.onConnectFail(ERROR_CONNECT, "no session to reconnect"));
            return;
        }
        post(c -> c.onReconnecting(0));
        connect();
    }

    public synchronized void stopPhone() {
        session++;
        boolean wasConnected = connected;
        connected = false;
        token = null;
        if (wasConnected) post(BgsSdkCallback::onStopped);
    }

    public synchronized void pause() {
        paused = connected;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
    }

    public synchronized void setRemoteKeyboardActive(boolean active) {
        remoteKeyboard = active;
    }

    public synchronized void sendKeyEvent(int action, int keyCode) {
        if (connected) lastKeyCode = keyCode;
    }

    public synchronized void copyToRemote(byte[] data) {
        if (connected) remoteClipboard = new String(data, StandardCharsets.UTF_8);
    }

    public synchronized void openMic() {
        micOpen = connected && granted(Manifest.permission.RECORD_AUDIO);
    }

    public synchronized void openCamera() {
        cameraOpen = connected && granted(Manifest.permission.CAMERA);
    }

    /** The cloud phone's side: its user copies text there; the app hears of it through onOutputClipper. */
    public synchronized void copyOnPhone(String text) {
        if (!connected) return;
        remoteClipboard = text;
        post(c -> c.onOutputClipper(text));
    }

    @Override
    public synchronized String toString() {
        return "BgsSdk{connected=" + connected + " paused=" + paused + " stream=" + width + "x" + height + "@" + fps
                + "/" + bitrate + " remoteKeyboard=" + remoteKeyboard + " lastKey=" + lastKeyCode
                + " clipboard=" + remoteClipboard + " mic=" + micOpen + " camera=" + cameraOpen + "}";
    }

    private interface Event {
        void deliver(BgsSdkCallback callback);
    }

    /** Delivers on the main thread unless stopPhone ran in between. */
    private void post(Event event) {
        BgsSdkCallback target = callback;
        int current = session;
        if (target == null) return;
        MAIN.post(() -> {
            synchronized (this) {
                if (current != session) return;
            }
            event.deliver(target);
        });
    }

    private static int intOf(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
