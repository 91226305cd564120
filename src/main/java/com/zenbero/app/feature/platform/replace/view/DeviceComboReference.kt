package com.zenbero.app.feature.platform.replace.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.NNApplication
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class DeviceComboReference(private val receiver: ReplacementViewModel) : () -> Unit {
    override fun invoke() {
        // Navigation needs at least one selected id, or only the message is shown.
        if (receiver.selectedIds.value.isEmpty()) {
            val debugMode = NNApplication.debugMode
            x1_2.u("\u8BF7\u9009\u62E9\u4E91\u624B\u673A")
        } else {
            // specId is passed as a path segment of the route.
            receiver.navigateTo(("ChooseSytem/" + receiver.specId))
        }
    }
}
