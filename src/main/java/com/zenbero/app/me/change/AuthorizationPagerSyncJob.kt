package com.zenbero.app.me.change

import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.d0_2

class AuthorizationPagerSyncJob(
    private val viewModel: AuthorizationRecordModel,
    private val pagerState: s0_2,
) : suspend (d0_2) -> Unit {

    override suspend fun invoke(scope: d0_2) {
        // The index is read when the job runs, not when it is created.
        viewModel.returnDevice(pagerState.j())
    }
}
