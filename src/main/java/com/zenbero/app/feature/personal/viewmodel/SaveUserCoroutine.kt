package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.model.entity.User

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that stores [user] through the view model's app state. */
class SaveUserCoroutine(private val model: PersonalViewModel, private val user: User) : suspend (CoroutineScope) -> Unit
{
    // The scope argument is unused; the save runs in the calling coroutine.
    override suspend fun invoke(scope: CoroutineScope)
    {
        model.appState.saveUser(user)
    }
}
