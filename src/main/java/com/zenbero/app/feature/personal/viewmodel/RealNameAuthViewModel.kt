/*
 * Keeps the real-name form's name and ID number text and whether its submit is allowed.
 */
package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow

class RealNameAuthViewModel(
    appState: AuthSessionStore,
    val repository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val nameText = MutableStateFlow("")
    val nameTextFlow get() = nameText

    val idNumberText = MutableStateFlow("")
    val idNumberTextFlow get() = idNumberText

    val submitEnabled = MutableStateFlow(false)
    val submitEnabledFlow get() = submitEnabled

    /**
     * Must be called after an edit, since the flag is not derived from the text flows; it is true
     * only when both are non-empty, with no format check.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value =
            nameText.value.isNotEmpty() && idNumberText.value.isNotEmpty()
    }
}
