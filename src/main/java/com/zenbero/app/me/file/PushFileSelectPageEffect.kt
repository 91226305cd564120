/*
 * Effect that calls runMenuAction with the pager's current page on first composition and again on
 * every page change.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Passes the pager's current page to the view-model.
 */
@Composable
fun PushFileSelectPageEffect(viewModel: PushFileSelectDeviceModel, pagerState: PagerState) {
    LaunchedEffect(pagerState.currentPage) {
        viewModel.runMenuAction(pagerState.currentPage)
    }
}
