/*
 * Carries the state for choosing a system and passes the session store and navigator on to
 * BaseViewModel, with no methods of its own. The system names and the selected index sit in
 * private MutableStateFlows that are exposed read-only, while the highlight, the pending index and
 * the fetched lists are Compose states.
 */
package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateOf
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChooseSytemModel(
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {
    private val systemsFlow = MutableStateFlow<List<String>>(emptyList())
    val systems = systemsFlow.asStateFlow()

    private val selectedIndexFlow = MutableStateFlow(0)
    val selectedIndex = selectedIndexFlow.asStateFlow()

    /**
     * -1 means that no item is highlighted yet, and the same holds for pendingIndex.
     */
    val highlightedIndex = mutableStateOf<Int>(-1)
    val pendingIndex = mutableStateOf(-1)
    val systemList = mutableStateOf<List<Map<String, Any?>>>(emptyList())
    val systemVersionList = mutableStateOf<List<SystemVersionEntity>>(emptyList())

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedSystem: String
}
