/*
 * Sets the open-last-group flag on the view model and also writes it to MMKV under its settings
 * key, so the choice is kept across launches.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class UpdateEnableLastGroupFunction(private val viewModel: SettingViewModel):Function1<Boolean, Unit>{
    override fun invoke(it: Boolean) {
        viewModel.openLastGroupFlow.value = it
        MmkvStore.store.encode("AppSettingModelIsEnableOpenLastGroupKey", it)
    }
}
