/*
 * Shows the server message as a short toast; on code 401 it also clears the current account and
 * its cached key, then emits a FlowEvents event.
 */
package com.zenbero.app.login

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey

class ErrorToastHandler(private val msg : String, private val code: Int) {
    fun show(){
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        // 401：登录失效，清除本地保存的 token
        if(401 == code){
            currentAccount = null
            mmkv.remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
