/*
 * Wraps the view model in a no-argument function value that checks the current selection before
 * moving on.
 */
package com.zenbero.app.feature.platform.replace.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class DeviceComboReference(private val receiver: ReplacementViewModel) : () -> Unit {
    override fun invoke() {
        // An empty selection shows a short toast and stays put; otherwise the route is
        // ChooseSytem/ followed by specId.
        if (receiver.selectedIds.value.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "\u8BF7\u9009\u62E9\u4E91\u624B\u673A", Toast.LENGTH_SHORT).show()
        } else {
            receiver.navigateTo(("ChooseSytem/" + receiver.specId))
        }
    }
}
