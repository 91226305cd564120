/*
 * Boolean callback that writes its argument into autoUpdateFlow; nothing is persisted here.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class SetLogoutDialogFunction(private val viewModel: SettingViewModel):Function1<Boolean, Unit>{
    override fun invoke(it: Boolean) {
        viewModel.autoUpdateFlow.value = it
    }
}
