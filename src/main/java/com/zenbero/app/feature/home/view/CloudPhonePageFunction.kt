/*
 * Wraps the view model's free-trial device request as a no-argument function. Each call collects
 * the repository flow in the view model's scope, passes success to HomeViewModelCallback and, on
 * error, sets initialLoadState to true.
 */
package com.zenbero.app.feature.home.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.home.viewmodel.HomeViewModelCallback
import com.zenbero.app.core.net.result.toStateFlow

/**
 * Function0<Unit> 实现 - 进入云手机页面（HomeViewModel.toCloudPhonePage）
 */
class CloudPhonePageFunction(
    private val viewModel: HomeViewModel
) : Function0<Unit> {

    override fun invoke() {
        // 请求免费试用设备
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.pageRepository.freeTrialDevice().toStateFlow(),
            onSuccess = HomeViewModelCallback(viewModel, 4),
            // ErrorHandlerLambda's error kind: the trial banner shows again.
            onError = { viewModel.initialLoadState.value = true }
        )
    }
}
