// Stand-in for the Alibaba Cloud number-auth (one-click login) SDK (not the vendor's code): the
// result code that onTokenSuccess carries when the SDK's own login page has opened, before any
// token exists. The stand-in shows no page, so it never sends this code.
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";

    private ResultCode() {
    }
}
