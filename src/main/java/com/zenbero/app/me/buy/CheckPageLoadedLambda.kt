package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.ComposeScreens

@Composable
internal fun CheckPageLoadedSection(viewModel: OrderRecordModel, pagerState: PagerState) {
    // Checked once on entry; later page changes are not handled here.
    LaunchedEffect(Unit) {
        // Load the current page only if it has no records yet
        if (viewModel.records[pagerState.currentPage] == null) {
            // Set before loading so the refresh indicator shows during the load.
            viewModel.refreshing.value = true
            ComposeScreens.loadOrderPage(pagerState, viewModel, true)
        }
    }
}
