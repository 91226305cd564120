/*
 * Suspending job that acts only when records is null at the pager's current page index: it sets
 * isSubmitting to true and then calls returnDevice with that index.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class EnsureDeviceSelectedJob(
    private val viewModel: AuthorizationRecordModel,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.records[pagerState.currentPage] == null) {
            viewModel.isSubmitting.value = true
            viewModel.returnDevice(pagerState.currentPage)
        }
    }
}
