/*
 * Zero-argument callback that clears notificationFlow, the flag SettingResultHandler raises when
 * it finds a newer version.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class HideUpdateDialogFunction(private val viewModel: SettingViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.notificationFlow.value = false
    }
}
