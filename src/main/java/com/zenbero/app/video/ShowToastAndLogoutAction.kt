/*
 * Shows the server message as a short toast; for code 401 it also clears the in-memory account and
 * the cached user key, then emits a flow event. It must run on the main thread.
 */
package com.zenbero.app.video

import android.content.Context
import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents

class ShowToastAndLogoutAction(
    private val msg: String,
    private val code: Int,
) {
    fun run() {
        val context: Context = ApiEnvConfig.appContext()
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        if (401 == code) {
            currentAccount = null
            mmkv.remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
