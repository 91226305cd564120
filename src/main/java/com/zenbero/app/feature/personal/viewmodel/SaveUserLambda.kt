/*
 * When invoked, saves the given user into the view model's session store.
 */
package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.model.entity.User

class SaveUserLambda(
    private val viewModel: PersonalCenterViewModel,
    private val user: User
) {
    suspend fun invoke() {
        viewModel.appState.saveUser(user)
    }
}
