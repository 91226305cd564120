package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.model.entity.User

import kotlinx.coroutines.d0_2

/** Coroutine body that stores [user] through the view model's app state. */
class SaveUserCoroutine(private val model: PersonalViewModel, private val user: User) : suspend (d0_2) -> Unit
{
    // The scope argument is unused; the save runs in the calling coroutine.
    override suspend fun invoke(scope: d0_2)
    {
        model.appState.saveUser(user)
    }
}
