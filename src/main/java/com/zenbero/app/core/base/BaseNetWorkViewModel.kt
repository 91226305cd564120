/*
 * Adds nothing to BaseViewModel; subclasses get its session store and navigator under a type
 * parameter.
 */
package com.zenbero.app.core.base

import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder

abstract class BaseNetWorkViewModel<T> protected constructor(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) { }
