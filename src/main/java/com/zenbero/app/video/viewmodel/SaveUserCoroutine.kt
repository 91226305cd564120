/*
 * Persists a User through the appState of a VideoPlayNewViewModel, catching no errors.
 */
package com.zenbero.app.video.viewmodel

import com.zenbero.app.core.model.entity.User
import kotlinx.coroutines.CoroutineScope

class SaveUserCoroutine(
    val viewModel: VideoPlayNewViewModel,
    val user: User
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appState.saveUser(user)
    }
}
