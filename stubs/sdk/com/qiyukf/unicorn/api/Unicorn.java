// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK (not the vendor's code):
// the service's entry points. config() records app key and options; setUserInfo() records the user
// and answers its callback at once (onSuccess, or onFailed(CODE_NOT_CONFIGURED) before config());
// updateOptions() replaces the options; openServiceActivity() opens no screen: after config() it
// logs the title and sets the isServiceActivityOpened flag; before config() it only logs an error.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    public static final int CODE_NOT_CONFIGURED = 1000;
    private static final String TAG = "Unicorn";

    private static String appKey;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static boolean serviceActivityOpened;

    private Unicorn() {
    }

    public static synchronized boolean config(Context context, String key, YSFOptions ysfOptions) {
        appKey = key;
        options = ysfOptions;
        return true;
    }

    public static synchronized boolean isInit() {
        return appKey != null;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        boolean configured;
        synchronized (Unicorn.class) {
            configured = appKey != null;
            if (configured) userInfo = info;
        }
        if (callback != null) {
            if (configured) callback.onSuccess(null);
            else callback.onFailed(CODE_NOT_CONFIGURED);
        }
        return configured;
    }

    public static synchronized void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        if (appKey == null) {
            Log.e(TAG, "openServiceActivity before Unicorn.config: nothing opened");
            return;
        }
        Log.i(TAG, "openServiceActivity: " + title);
        serviceActivityOpened = true;
    }

    public static synchronized boolean isServiceActivityOpened() {
        return serviceActivityOpened;
    }
}
