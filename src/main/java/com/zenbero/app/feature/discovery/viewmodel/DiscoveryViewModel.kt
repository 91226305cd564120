/*
 * A view model that adds no members of its own; it only hands the session store and navigation
 * holder to BaseViewModel.
 */
package com.zenbero.app.feature.discovery.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder

class DiscoveryViewModel(
    authSessionStore: AuthSessionStore,
    navigationEventHolder: NavigationEventHolder
) : BaseViewModel(authSessionStore, navigationEventHolder)
