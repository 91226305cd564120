/*
 * Refreshes the personal screen's data while its lifecycle owner is on screen. invoke hands a
 * UserInfoFetcher to repeatOnLifecycle, which starts a run each time the owner reaches RESUMED and
 * cancels it when the owner drops below that state. Each run asks the repository for user info and
 * unread count.
 */
package com.zenbero.app.feature.personal.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModelCallback
import kotlinx.coroutines.CoroutineScope
import com.zenbero.app.core.net.result.toStateFlow

class PersonalDataLoader(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PersonalViewModel
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed, so the caller's coroutine stays busy that
        // long.
        this.lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            UserInfoFetcher(this.viewModel)::invoke
        )
    }

    // Reloads the user info and the unread count each time the owner is resumed while logged in
    private class UserInfoFetcher(private val viewModel: PersonalViewModel) {
        suspend operator fun invoke(coroutineScope: CoroutineScope) {
            val repository = viewModel.repository
            if (viewModel.appState.loggedIn.value) {
                // Both results are collected in viewModelScope. Each callback gets its own tag: 0
                // for user info and 1 for unread count.
                collectResult(
                    this.viewModel.viewModelScope,
                    repository.getUserinfo().toStateFlow(),
                    onSuccess = PersonalViewModelCallback(this.viewModel, 0)
                )
                collectResult(
                    this.viewModel.viewModelScope,
                    repository.unreadCount().toStateFlow(),
                    onSuccess = PersonalViewModelCallback(this.viewModel, 1)
                )
            }
        }
    }
}
