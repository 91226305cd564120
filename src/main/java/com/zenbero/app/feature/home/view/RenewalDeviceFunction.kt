/*
 * Passes its boolean argument unchanged to the view model's navigateToRenew, so renewal can be
 * used as a (Boolean) -> Unit callback.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/**
 * Function1<Boolean, Unit> 实现 - 续费设备（HomeViewModel.toRenewalDevice）
 */
class RenewalDeviceFunction(
    private val viewModel: HomeViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        viewModel.navigateToRenew(enabled)
    }
}
