/*
 * Handles successful network results for the settings page, with kind choosing how the untyped
 * result is cast and used. Kind 0 takes an AccountEntity, closes the account sheet and logs in
 * with its stored account and password, passing the outcome to SwitchAccountLoginHandler. Kind 1
 * compares a fetched AppVersionEntity with the installed version. Any other kind saves a logged-in
 * User. Kind 0 casts to a non-null type, so a null result throws there, while the other kinds
 * ignore null.
 */
package com.zenbero.app.feature.setting.view

import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.feature.setting.viewmodel.UpdateUserCoroutine
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import kotlinx.coroutines.launch

class SettingResultHandler(
    val viewModel: SettingViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {

        when (kind) {
            0 -> {
                val account: AccountEntity = obj as AccountEntity
                viewModel.switchIdSheetFlow.value = false

                // loginFlow stays true while the request runs, and the onFinally lambda resets it.
                viewModel.loginFlow.value = true
                val map=mutableMapOf<String, String>()
                map["phone"] = account.account
                map["passwd"]= account.password
                map["loginType"]="5"
                NetResultHandler.collectResult(
                    viewModel.viewModelScope,
                    viewModel.repository.onLogin(map).toStateFlow(),
                    true,
                    onSuccess = SwitchAccountLoginHandler(viewModel, account),
                    onFinally = { viewModel.loginFlow.value = false }
                )
            }

            1 -> {
                (obj as AppVersionEntity?)?.also {
                    viewModel.appVersionFlow.value = it
                    val packageInfo = viewModel.packageInfo
                    // Without a server version or package info the check ends without any toast.
                    if (it.appVersion != null && packageInfo != null) {
                        val appVersion = it.appVersion.split(".")
                        val currentVersion = (packageInfo.versionName ?: "").split(".")
                        // Example: server 1.10 against installed 1.9.5 runs three rounds, 1 equals
                        // 1, then 10 beats 9, so the update flag is set; server 1.2 against 1.2.0
                        // stays equal throughout and shows the up-to-date toast.
                        val maxLength = maxOf(appVersion.size, currentVersion.size)

                        // Segments are compared numerically; a missing or non-numeric one counts as 0
                        for (i in 0 until maxLength) {
                            val lv = appVersion.getOrNull(i)?.toIntOrNull() ?: 0
                            val cv = currentVersion.getOrNull(i)?.toIntOrNull() ?: 0
                            if (lv > cv) {
                                viewModel.notificationFlow.value = true
                                // Returning skips the up-to-date toast below.
                                return
                            }
                            if (lv < cv) {
                                // An older server version leaves the loop and reaches the same
                                // up-to-date toast as an equal one.
                                break
                            }
                        }
                        Toast.makeText(ApiEnvConfig.appContext(), "已经是最新版", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                (obj as User?)?.also { user ->
                    getMmkv().putString(loginAccountKey, user.phone)
                    // The user update runs in a launched coroutine, so the success toast can
                    // appear before it finishes.
                    viewModel.viewModelScope.launch {
                        UpdateUserCoroutine(viewModel, user).invoke()
                    }
                    Toast.makeText(ApiEnvConfig.appContext(), "登录成功", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
}
