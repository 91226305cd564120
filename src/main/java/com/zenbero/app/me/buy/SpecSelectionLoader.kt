/*
 * For the pager's current page, reads the chosen child index from viewModel.loading. On the first
 * visit it records index 0 and publishes the first child's deviceSpecId to message. Otherwise it
 * launches GoodsClassifyLoader for the chosen child when selectedIds has no entry for it yet.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun SpecSelectionLoader(pagerState: PagerState, viewModel: NoviceExperience) {
    val index = pagerState.currentPage
    val parentSpecItem = viewModel.getSpecList()[index]
    val androidIndex = viewModel.loading[index]
    println("selectAndroidIndex = $androidIndex")

    // A first visit only publishes the id; it does not start a load.
    if (androidIndex == null) {
        viewModel.loading[index] = 0
        val children = parentSpecItem["children"] as List<Map<String, Any>>
        val firstChildId = children[0]["deviceSpecId"] as String
        viewModel.message.value = firstChildId
        return
    }

    val children = parentSpecItem["children"] as List<Map<String, Any>>
    val childSpecId = children[androidIndex]["deviceSpecId"] as String

    // 如果 selectedIds 中还没有这个 childSpecId 的数据，就去加载
    if (viewModel.selectedIds[childSpecId] == null) {
        viewModel.viewModelScope.launch {
            GoodsClassifyLoader(childSpecId,viewModel).load()
        }
    }
}
