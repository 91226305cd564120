// Stand-in for the Tencent QQ Connect (tauth) sign-in SDK (not the vendor's code):
// the answer to a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    /** Success; for login a JSONObject with openid and access_token. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
