/*
 * When the pager's current page has a missing or empty deletingIds entry, sets isDeleting and
 * calls deleteFiles for that page.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState

/**
 * @Description Page加载检查
 */
fun PageLoadCheck(viewModel: FileDelectModel, pagerState: PagerState){
    // 当前页没有数据时，更新状态并处理该页
    val isDeleting = viewModel.deletingIds[pagerState.currentPage].orEmpty().isEmpty()
    if (isDeleting) {
        viewModel.isDeleting.value = true
        viewModel.deleteFiles(pagerState.currentPage)
    }

}
