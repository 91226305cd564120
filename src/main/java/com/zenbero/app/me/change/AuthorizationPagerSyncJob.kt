/*
 * Suspending job that passes the pager's current page index to the model's returnDevice on every
 * call, with no check on existing records.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AuthorizationPagerSyncJob(
    private val viewModel: AuthorizationRecordModel,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.returnDevice(pagerState.currentPage)
    }
}
