// Stand-in for the Volcengine vePhone cloud-phone SDK (not the vendor's code):
// loads the engine's core for VePhoneEngine.init/prepare. The stand-in's core is already on the
// class path, so loading succeeds on the next main-thread turn; a start() waiting for it
// (setPlayListener) then goes on through StartCallBack.onPrepareStart.
package com.volcengine.common;

import android.content.Context;

import com.volcengine.cloudphone.apiservice.outinterface.InitListener;

public class InitHelper {
    public static final int LOADING = 0, LOADED = 1, FAILED = 2;

    public interface StartCallBack {
        void onPrepareStart();

        void onFail(int errorCode, String errorMsg);
    }

    private final InitListener listener;
    private volatile int initStatus;
    private StartCallBack playListener;

    public InitHelper(Context context, int type, String sdkVersion, String coreVersion, Boolean multiProcess, InitListener listener) {
        SDKContext.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.listener = listener;
        retryInit();
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void retryInit() {
        initStatus = LOADING;
        SDKContext.getExecutorsService().executeMain(() -> {
            initStatus = LOADED;
            listener.initSuccess();
            StartCallBack waiting;
            synchronized (this) {
                waiting = playListener;
                playListener = null;
            }
            if (waiting != null) waiting.onPrepareStart();
        });
    }

    public void setPlayListener(StartCallBack callBack) {
        synchronized (this) {
            if (initStatus != LOADED) {
                playListener = callBack;
                return;
            }
        }
        callBack.onPrepareStart();
    }

    public synchronized void clearPlayerListener() {
        playListener = null;
    }
}
