// Stand-in for the Alibaba Cloud number-auth (one-click login) SDK (not the vendor's code):
// the answer to PhoneNumberAuthHelper.getLoginToken, a JSON string {"code","msg"[,"token"]}.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
