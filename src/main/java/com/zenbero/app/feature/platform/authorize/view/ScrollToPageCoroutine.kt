package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.pager.s0_2

import kotlinx.coroutines.d0_2

/** Coroutine body that moves [pageState] to the page at [index]. */
class ScrollToPageCoroutine(private val pageState: s0_2, private val index: Int) : suspend (d0_2) -> Unit
{
    override suspend fun invoke(scope: d0_2)
    {
        // The scope is unused, and index is passed to the pager state as given.
        pageState.g(index)
    }
}
