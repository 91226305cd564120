// Stand-in for the nortetec commonplaysdk cloud-phone SDK (not the vendor's code):
// the session's events, passed to BgsSdk.initPhone as "sdkCallback" and called on the main thread.
// Every event has an empty default.
package com.nortetec.commonplaysdk;

public abstract class BgsSdkCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String msg) {
    }

    public void onDisconnected(int code) {
    }

    public void onReconnecting(int code) {
    }

    public void onStopped() {
    }

    /** Text copied on the cloud phone. */
    public void onOutputClipper(String text) {
    }

    /** Stream figures as JSON, e.g. {"videoFps":30,...}. */
    public void onPlayInfo(String playInfo) {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    /** The cloud phone wants a local device permission (microphone, camera). */
    public void onRequestPermission(String permission) {
    }

    public void onTransparentMsg(int type, String msg, String extra) {
    }
}
