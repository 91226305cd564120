/*
 * Stores a successful login and then asks for the user's info. It sets currentAccount to the
 * token, writes the token and account through getMmkv, writes the account and password through
 * MmkvStore, and passes the auth and credentials to the app state. It then collects getUserinfo in
 * viewModelScope and hands success to SettingResultHandler with 2.
 */
package com.zenbero.app.feature.setting.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.setting.view.SettingResultHandler
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import com.zenbero.app.userKeyCacheKey
import timber.log.Timber

class SaveLoginCoroutine(private val auth: Auth, private val accountEntity: AccountEntity, private val viewModel: SettingViewModel) {

    suspend operator fun invoke() {
        currentAccount = auth.token
        Timber.v("老版token保存")
        // 将用户token保存
        getMmkv().putString(userKeyCacheKey, auth.token) // 保存userKeyCache
        // 将用户账号保存
        getMmkv().putString(loginAccountKey, accountEntity.account)

        // The account name ends up in three places: loginAccountKey, userAccountPhoneKey and the
        // auth store repository.
        accountEntity.let {
            val account: String = it.account
            val password: String = it.password
            MmkvStore.putString("userAccountPhoneKey", account)
            MmkvStore.putString("userAccountPwdKey", password)

            viewModel.appState.saveAuth(auth)
            viewModel.appState.authStoreRepository.updateAccount(account, password)
            // This request runs in the view model's scope, after the token and auth above have
            // been stored.
            NetResultHandler.collectResult(viewModel.viewModelScope, viewModel.repository.getUserinfo().toStateFlow(), onSuccess = SettingResultHandler(viewModel, 2))
        }
    }
}
