/*
 * Supplies the content of each page of a pager on the upload screen. For every page it gets a
 * FileAddTabState from pageStateFactory and lets AnimatedListContainer switch on that state's
 * uiState. The container receives a FileUploadListComposable built with the page index plus all
 * three lists, click callbacks and selected sets, so every page gets the same data. invoke
 * forwards the pager's call to content.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import common.AnimatedListContainer
import file.transfer.FileAddTabState
import kotlin.jvm.functions.Function4

/**
 * pageStateFactory is itself composable, so it runs inside the page's composition each time that
 * page is composed.
 */
class UploadPagerContent(
    private val pageStateFactory: @Composable (Int) -> FileAddTabState,
    private val firstItems: List<Any>,
    private val onFirstItemClick: (Int) -> Unit,
    private val firstSelectedIds: Set<Int>,
    private val secondItems: List<Any>,
    private val onSecondItemClick: (Int) -> Unit,
    private val secondSelectedIds: Set<Int>,
    private val thirdItems: List<Any>,
    private val onThirdItemClick: (Int) -> Unit,
    private val thirdSelectedIds: Set<Int>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    // Pager page content; a composable lambda of this type is called as (scope, page, composer, changed).
    private val content: @Composable PagerScope.(Int) -> Unit = { page ->
        val state = pageStateFactory(page)
        AnimatedListContainer(
            uiState = state.uiState,
            composable = FileUploadListComposable(
                pageStateHolder = state,
                index = page,
                listData1 = firstItems,
                listItemClickCallback1 = onFirstItemClick,
                selectedItems1 = firstSelectedIds,
                listData2 = secondItems,
                listItemClickCallback2 = onSecondItemClick,
                selectedItems2 = secondSelectedIds,
                listData3 = thirdItems,
                listItemClickCallback3 = onThirdItemClick,
                selectedItems3 = thirdSelectedIds,
            ),
        )
    }

    /**
     * Passes the pager's arguments to content through an unchecked cast to its four-argument form.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pager: PagerScope, page: Int, composer: Composer, changed: Int) {
        (content as Function4<PagerScope, Int, Composer, Int, Unit>).invoke(pager, page, composer, changed)
    }
}
