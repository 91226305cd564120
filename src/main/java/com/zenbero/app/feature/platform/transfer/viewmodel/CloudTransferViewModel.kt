/*
 * Holds the cloud transfer page's state as flows the page collects: search text, the picked device
 * ids, the row title, loading, refresh and selection flags. ResultCallback ends a successful
 * transfer with a toast and back navigation.
 */
package com.zenbero.app.feature.platform.transfer.viewmodel

import android.widget.Toast
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CloudTransferViewModel(
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {
    val query = MutableStateFlow("")
    val queryFlow = query.asStateFlow()

    val searchText = MutableStateFlow("")
    val searchTextFlow = searchText.asStateFlow()

    /**
     * Ids of the devices chosen in the picker; CloudTransferDataCollector replaces the whole list
     * each time the saved "data" entry changes.
     */
    val items = MutableStateFlow(listOf<String>())

    /**
     * Default title, kept until a non-empty pick replaces it with the comma-joined device names;
     * an empty pick leaves the current title.
     */
    val title = MutableStateFlow("选择云手机")
    val titleFlow = title.asStateFlow()
    val loading = MutableStateFlow(false)

    val loadingFlow = loading
    val refreshing = MutableStateFlow(false)

    val refreshingFlow = refreshing
    val selected = MutableStateFlow(false)
    val selectedFlow = selected.asStateFlow()

    /** The server took the transfer: say so and leave the page. */
    inner class ResultCallback : (Boolean?) -> Unit {
        // The Boolean result is not read, so a null or false answer still shows the toast and
        // navigates back.
        override fun invoke(data: Boolean?) {
            Toast.makeText(ApiEnvConfig.appContext(), "转移成功", Toast.LENGTH_SHORT).show()
            navigateBack()
        }
    }

}
