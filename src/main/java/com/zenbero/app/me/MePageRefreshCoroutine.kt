package com.zenbero.app.me

import androidx.lifecycle.viewModelScope
import com.zenbero.app.currentAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MePageRefreshCoroutine(private val viewModel: MePageModel){


    /**
     * When logged in, it starts the pager refresh and the unread-count fetch concurrently. It
     * returns without waiting for them.
     */
    suspend operator fun invoke() {
        if (currentAccount != null) {

            val mePageSuccessHandler = MePageSuccessHandler(viewModel)

            CoroutineScope(Dispatchers.Main).launch {
                PagerScrollCoroutine(mePageSuccessHandler).onRefresh()
            }

            viewModel.viewModelScope.launch {UnreadCountFetcher(viewModel)()}

        } else {
            // When logged out, the page data is cleared instead.
            viewModel.dataState.value = null
        }
    }
}
