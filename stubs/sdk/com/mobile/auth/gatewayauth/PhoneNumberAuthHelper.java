// Stand-in for the Alibaba Cloud number-auth (one-click login) SDK (not the vendor's code):
// one-click login with the SIM's number, without an authorization page. getLoginToken answers the
// TokenResultListener on the main thread: onTokenFailed({"code":CODE_NO_SDK_INFO}) before
// setAuthSDKInfo, onTokenFailed({"code":CODE_ENV_UNSUPPORTED}) when no SIM is ready, otherwise
// onTokenSuccess({"code":CODE_SUCCESS,"token":...}). The checkbox of the page that is never shown
// reads as unchecked.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000", CODE_NO_SDK_INFO = "600001", CODE_ENV_UNSUPPORTED = "600002";

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** The stand-in shows no page, so the listener is never called. */
    public void setUIClickListener(AuthUIControlClickListener clickListener) {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        TokenResultListener target = listener;
        String code;
        String msg;
        if (TextUtils.isEmpty(sdkInfo)) {
            code = CODE_NO_SDK_INFO;
            msg = "auth SDK info not set";
        } else if (!simReady(context)) {
            code = CODE_ENV_UNSUPPORTED;
            msg = "environment not supported: no SIM ready";
        } else {
            code = CODE_SUCCESS;
            msg = "ok";
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            try {
                JSONObject result = new JSONObject().put("code", code).put("msg", msg);
                if (CODE_SUCCESS.equals(code)) {
                    target.onTokenSuccess(result.put("token", UUID.randomUUID().toString()).toString());
                } else {
                    target.onTokenFailed(result.toString());
                }
            } catch (JSONException e) {
                target.onTokenFailed("{\"code\":\"" + CODE_ENV_UNSUPPORTED + "\",\"msg\":\"" + e.getMessage() + "\"}");
            }
        });
    }

    private static boolean simReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public void quitLoginPage() {
    }

    public boolean queryCheckBoxIsChecked() {
        return false;
    }
}
