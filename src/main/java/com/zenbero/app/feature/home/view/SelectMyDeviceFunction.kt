/*
 * Writes its boolean argument into the view model's allGroupEnabledState, so anything observing
 * that state sees the value from each call.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/**
 * Function1<Boolean, Unit> 实现 - 选择“我的设备”（HomeViewModel.onSelectMyDevice）
 */
class SelectMyDeviceFunction(
    private val viewModel: HomeViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        viewModel.allGroupEnabledState.value = enabled
    }
}
