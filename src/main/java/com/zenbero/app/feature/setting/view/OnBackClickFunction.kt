/*
 * Zero-argument callback that leaves the settings page through the view model's back navigation.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class OnBackClickFunction(private val viewModel: SettingViewModel):Function0<Unit>{
    override fun invoke() {
        viewModel.navigateBack()
    }
}
