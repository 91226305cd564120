/*
 * Forwards the openid and access_token extras to the callback only when resultCode is -1
 * (Activity.RESULT_OK), no oneKeyLoginResult extra is present, and both extras are non-null. Any
 * other result is dropped without a callback.
 */
package com.zenbero.app.core.component.ui

import androidx.activity.result.ActivityResult

class LoginResultHandler(private val callback: (String, String) -> Unit) :
    Function1<ActivityResult, Unit> {
    public override fun invoke(result: ActivityResult) {
        if (result.resultCode == -1) {
            val data = result.data
            val oneKeyResult = data?.getStringExtra("oneKeyLoginResult")
            // Results from one-key login carry no openid/access_token and are skipped here.
            if (oneKeyResult == null) {
                val openId = data?.getStringExtra("openid")
                val accessToken = data?.getStringExtra("access_token")
                if (openId != null && accessToken != null) {
                    callback(openId, accessToken)
                }
            }
        }
    }
}
