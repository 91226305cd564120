/*
 * Callback for a finished QQ login. It resets the UI state, builds a login request carrying the QQ
 * access token and collects the repository's login result in the view model scope, handing success
 * to LoginResultHandler.
 */
package com.zenbero.app.feature.auth.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.auth.viewmodel.LoginResultHandler
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import java.util.LinkedHashMap
import viewstate.InitViewState

class QqLoginCallbackFunction(private val viewModel: LoginViewModel): (String, String) -> Unit {
    override fun invoke(openId: String, accessToken: String) {
        viewModel.uiState.value = InitViewState
        val map = LinkedHashMap<String, String>()
        map["loginType"] = "3"
        map["qqToken"] = accessToken

        // Collection runs in viewModelScope, so it stops if the view model is cleared while the
        // request is still running.
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.pageRepository.onLogin(map).toStateFlow(),
            onSuccess = LoginResultHandler(viewModel, 2),
        )
    }
}
