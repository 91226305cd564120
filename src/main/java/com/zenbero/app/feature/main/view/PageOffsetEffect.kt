/*
 * While the user drags the pager and no animated change is running, reports the page the drag is
 * nearest: past half a page, the neighbour in the drag direction; within a tenth, the current
 * page; in between, nothing.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.PagerState

import route.NavRoute

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope

internal class PageOffsetEffect(
    private val isAnimatingPageChange: Boolean,
    private val pageState: PagerState,
    private val onPageOffsetChanged: (Int) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!isAnimatingPageChange && pageState.isScrollInProgress) {
            val pageOffset: Float = pageState.currentPageOffsetFraction
            // Example: currentPage 2 with an offset of 0.6 reports 3, with -0.6 reports 1, and
            // with 0.3 reports nothing.
            if (abs(pageOffset) > 0.5f) {
                val targetIndex: Int = when {
                    pageOffset > 0f -> pageState.currentPage + 1
                    pageOffset < 0f -> pageState.currentPage - 1
                    else -> pageState.currentPage
                }

                // Neighbours outside NavRoute.entries are dropped, so the first and last
                // pages never report past the ends.
                if (targetIndex in NavRoute.entries.indices) {
                    onPageOffsetChanged(targetIndex)
                }
            } else if (abs(pageOffset) < 0.1f) {
                onPageOffsetChanged(pageState.currentPage)
            }
        }
    }
}
