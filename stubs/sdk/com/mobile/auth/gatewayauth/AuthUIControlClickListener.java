// Stand-in for the Alibaba Cloud number-auth (one-click login) SDK (not the vendor's code):
// clicks on the SDK's authorization page (code, context, JSON detail). The stand-in shows no page,
// so it never calls this.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
