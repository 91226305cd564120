/*
 * Shows a server message as a toast. For code 401 it also signs the user out by clearing the
 * account, removing its cached key and emitting an event.
 */
package com.zenbero.app.me.file

import com.zenbero.app.core.utils.ApiEnvConfig
import android.widget.Toast
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents

class ShowMessageCoroutine(
    private val msg: String,
    private val code: Int,
) {
    operator fun invoke() {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        if (401 == code) {
            currentAccount = null
            mmkv.remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
