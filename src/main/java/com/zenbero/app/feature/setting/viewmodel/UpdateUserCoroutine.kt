/*
 * Suspending callable that saves the given user into the view model's app state.
 */
package com.zenbero.app.feature.setting.viewmodel

import com.zenbero.app.core.model.entity.User

class UpdateUserCoroutine(private val viewModel: SettingViewModel, private val user: User) {
    suspend operator fun invoke() {
        viewModel.appState.saveUser(user)
    }
}
