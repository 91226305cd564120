/*
 * Gives the password-update screen only BaseViewModel's session store and navigation, with no
 * state of its own.
 */
package com.zenbero.app.feature.personal.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder

class UpdatePwdViewModel(
    appState: AuthSessionStore,
    navigationEventHolder: NavigationEventHolder
) : BaseViewModel(appState, navigationEventHolder)
