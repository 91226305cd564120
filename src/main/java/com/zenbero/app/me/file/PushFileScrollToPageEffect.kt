/*
 * Effect that jumps the pager straight to index without animation.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Scrolls the pager to the given page.
 */
@Composable
fun PushFileScrollToPageEffect(pagerState: PagerState, index: Int) {
    // Keyed on index, so recompositions with the same index do not scroll again.
    LaunchedEffect(key1 = Integer.valueOf(index)) {
        pagerState.scrollToPage(index)
    }
}
