/*
 * Loads order records through loadOrderPage with false when first composed and again whenever a
 * different pager state is passed.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.ComposeScreens

@Composable
internal fun SetPagerStateSection(pagerState: PagerState, viewModel: OrderRecordModel) {
    LaunchedEffect(pagerState) {
        ComposeScreens.loadOrderPage(pagerState, viewModel, false)
    }
}
