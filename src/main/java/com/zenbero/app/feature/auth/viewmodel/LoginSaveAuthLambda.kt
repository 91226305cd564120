package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.net.result.collectResult
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.zenbero.app.userKeyCacheKey
import flows.toStateFlow
import timber.log.Timber
import androidx.lifecycle.viewModelScope

suspend fun LoginSaveAuthLambda(auth: Auth, viewModel: LoginViewModel) {
        // 1. 保存 Token
        currentAccount = auth.token
        Timber.v("老版token保存")
        getMmkv().putString(userKeyCacheKey, auth.token)
        
        // 2. 保存老版独立字段
        if (viewModel.mutablePhone.value.isNotEmpty()) {
            getMmkv().putString(loginAccountKey, viewModel.mutablePhone.value)
            MmkvStore.putString("userAccountPhoneKey", viewModel.mutablePhone.value)
            MmkvStore.putString("userAccountPwdKey", viewModel.password.value)
        }

                // 3. 保存 Auth 数据
                viewModel.appState.saveAuth(auth)

                // 4. 更新已保存的账号
                viewModel.appState.authStoreRepository.updateAccount(
                    viewModel.mutablePhone.value, viewModel.mutablePassword.value.ifEmpty { "" })
                
                // 5. 获取用户信息
        val infoFlow = viewModel.pageRepository.getUserinfo().toStateFlow()
        collectResult(
            viewModel.viewModelScope, infoFlow, onSuccess = LoginResultHandler(viewModel, 0))
    }
