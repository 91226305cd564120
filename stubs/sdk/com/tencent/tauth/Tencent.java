// Stand-in for the Tencent QQ Connect (tauth) sign-in SDK (not the vendor's code):
// QQ login. login() answers its IUiListener on the main thread: onError(ERROR_NO_PERMISSION) until
// the app reports the user's privacy consent (setIsPermissionGranted(true)), onError(ERROR_NOT_INSTALLED,
// "QQ is not installed") when the QQ app is absent, otherwise onComplete with {ret, openid,
// access_token, expires_in} for this device. No QQ screen is opened, so onActivityResultData has
// nothing to deliver.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public static final int ERROR_NOT_INSTALLED = -1001, ERROR_NO_PERMISSION = -1002;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static volatile boolean permissionGranted;
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!permissionGranted) {
                listener.onError(new UiError(ERROR_NO_PERMISSION, "privacy permission not granted", null));
            } else if (!qqInstalled()) {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            } else {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0)
                            .put("openid", UUID.nameUUIDFromBytes((appId + "/openid").getBytes()).toString().replace("-", ""))
                            .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                            .put("expires_in", 7776000));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    private boolean qqInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
