/*
 * Handles a delete on a saved login record by building DeleteAccountLambda with the view model and
 * index inside a coroutine launched in viewModelScope.
 */
package com.zenbero.app.feature.auth.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.auth.viewmodel.DeleteAccountLambda
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import kotlinx.coroutines.launch

/**
 * 登录页：删除记录时的状态事件封装。
 */
class LoginDeleteHandler(private val viewModel: LoginViewModel) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.viewModelScope.launch { DeleteAccountLambda(viewModel, index) }
    }
}
