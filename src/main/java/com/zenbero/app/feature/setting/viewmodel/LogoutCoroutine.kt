package com.zenbero.app.feature.setting.viewmodel

class LogoutCoroutine(private val viewModel: SettingViewModel) {
    suspend operator fun invoke() {
        viewModel.appState.clearSession()
        viewModel.navigateBack()
    }
}
