/*
 * Callable object that writes the given flag into the view model's switchIdSheetFlow, usable
 * wherever a (Boolean) -> Unit is expected.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class SwitchIdSheetRef(private val viewModel: SettingViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.switchIdSheetFlow.value = value
    }
}
