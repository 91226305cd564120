package com.zenbero.app.me.change

import androidx.compose.foundation.pager.s0_2
import kotlinx.coroutines.d0_2

class EnsureDeviceSelectedJob(
    private val viewModel: AuthorizationRecordModel,
    private val pagerState: s0_2,
) : suspend (d0_2) -> Unit {

    override suspend fun invoke(scope: d0_2) {
        // Fetches only when no record is stored for this index. isSubmitting is set before the
        // call starts.
        if (viewModel.records[pagerState.j()] == null) {
            viewModel.isSubmitting.value = true
            viewModel.returnDevice(pagerState.j())
        }
    }
}
