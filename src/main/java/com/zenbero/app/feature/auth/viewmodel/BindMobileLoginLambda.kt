/*
 * Logs in with the phone number and phoneCode held by the view model. It first saves savedToken
 * through saveThirdLoginBindToken, then posts the login request and hands a successful result to
 * BindMobileResultHandler with kind 3.
 */
package com.zenbero.app.feature.auth.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow

suspend fun BindMobileLoginLambda(viewModel: BindMobileViewModel) {
        viewModel.appState.authStoreRepository.saveThirdLoginBindToken(viewModel.savedToken.value)

        val params = mutableMapOf<String, String>()
        params["phone"] = viewModel.mutablePhone.value
        params["phoneCode"] = viewModel.mutableCode.value
        // loginType is always sent as the fixed string "1".
        params["loginType"] = "1"

        val flow = viewModel.pageRepository.onLogin(params).toStateFlow()
        viewModel.mutableLoading.value = true
        // The loading flag set just above is cleared here only on error; the success path is left
        // to the result handler.
        NetResultHandler.collectResult(viewModel.viewModelScope, flow, onError = { viewModel.mutableLoading.value = false },
            onSuccess = BindMobileResultHandler(viewModel, 3))
    }
