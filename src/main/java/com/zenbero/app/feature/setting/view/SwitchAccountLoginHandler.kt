package com.zenbero.app.feature.setting.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.feature.setting.viewmodel.SaveLoginCoroutine
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import kotlinx.coroutines.launch

/**
 * The switch-account login answer (`z_2` case 7): status 1 means the account has no bound mobile yet,
 * so the token goes on to auth/bindMobile; otherwise the token and account are saved and the user
 * reloaded.
 */
class SwitchAccountLoginHandler(private val viewModel: SettingViewModel, private val account: AccountEntity) : (Auth?) -> Unit {
    override fun invoke(auth: Auth?) {
        if (auth == null) return
        viewModel.loginFlow.value = false
        if (auth.status == 1) {
            viewModel.navigateTo("auth/bindMobile?token=" + auth.token)
        } else {
            viewModel.viewModelScope.launch { SaveLoginCoroutine(auth, account, viewModel).invoke() }
        }
    }
}
