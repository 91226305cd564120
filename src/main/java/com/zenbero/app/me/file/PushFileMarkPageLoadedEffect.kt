package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Starts loading the current page's devices when none are known yet.
 */
@Composable
fun PushFileMarkPageLoadedEffect(viewModel: PushFileSelectDeviceModel, pagerState: PagerState) {
    LaunchedEffect(pagerState.currentPage) {
        // A null entry means nothing is known for this page yet; otherwise nothing is started.
        if (viewModel.deviceList[pagerState.currentPage] == null) {
            viewModel.isSelectMode = true
            viewModel.runMenuAction(pagerState.currentPage)
        }
    }
}
