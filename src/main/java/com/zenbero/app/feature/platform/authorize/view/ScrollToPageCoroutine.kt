package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that moves [pageState] to the page at [index]. */
class ScrollToPageCoroutine(private val pageState: PagerState, private val index: Int) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // The scope is unused, and index is passed to the pager state as given.
        pageState.scrollToPage(index)
    }
}
