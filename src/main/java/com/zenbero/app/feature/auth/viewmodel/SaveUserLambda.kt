/*
 * Suspend lambda that captures one User and, when run, hands it to the view model's
 * appState.saveUser.
 */
package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.model.entity.User
import kotlinx.coroutines.CoroutineScope

class SaveUserLambda(private val viewModel: LoginViewModel, private val user: User) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        viewModel.appState.saveUser(user)
    }
}
