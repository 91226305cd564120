package com.zenbero.app.feature.setting.viewmodel

import kotlinx.coroutines.CoroutineScope

/** The logout work SettingViewModelAction launches in the view model's scope. */
class LogoutCoroutine(private val viewModel: SettingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appState.clearSession()
        viewModel.navigateBack()
    }
}
