package com.zenbero.app.feature.auth.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.auth.viewmodel.LoginResultHandler
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import state.LoadingState

/**
 * WXEntryActivity.authCallback of the WeChat login (case 8 of the merged lambda
 * androidx.navigation.compose.m, which stays out of the build with its screens): the WeChat answer
 * must carry the state sent with the request; then POST login {wxCode, loginType=4}.
 */
class WechatLoginCallback(private val expectedState: String, private val vm: LoginViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, url: String) {
        // WeChat's answer url carries the request's state as a query parameter.
        if (url.contains(expectedState)) {
            // Loading is set before the request starts, so the UI shows it for the whole call.
            vm.mutableUiState.value = LoadingState
            // A fresh map is built on every callback, so repeated callbacks never share or
            // pile up parameters.
            val params = mutableMapOf<String, String>()
            params["wxCode"] = code
            params["loginType"] = "4"
            NetResultHandler.collectResult(vm.viewModelScope, vm.pageRepository.onLogin(params).toStateFlow(),
                onSuccess = LoginResultHandler(vm, 4))
        } else {
            // On a failed check no loading state is set and no login request is made.
            Toast.makeText(ApiEnvConfig.appContext(), "授权失败，校验不通过", Toast.LENGTH_SHORT).show()
        }
    }
}
