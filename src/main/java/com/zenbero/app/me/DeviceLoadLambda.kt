/*
 * Suspend block that, when the device list stored under pagerState.j() is missing, turns on the
 * loading flag and then calls selectCategory for that index.
 */
package com.zenbero.app.me

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class DeviceLoadLambda(
    private val viewModel: DeviceManagerModel,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.deviceLists.get(pagerState.j()) == null) {
            viewModel.isLoading.value = true
            viewModel.selectCategory(pagerState.j())
        }
    }
}
