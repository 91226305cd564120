/*
 * Renders a three-tab picker: a tab row, a horizontal pager whose pages list selectable items, and
 * an upload button shown only when the current tab has a selection. A tab click reports the index
 * upward and then animates the pager to that page. Swiping the pager changes the page without
 * calling onTabClick here. Each page chooses its items, selected key set and click handler by page
 * index, and any index above 1 uses the third tab's data.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbero.app.me.file.DriveButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tabs.FileUploadTabRow

@Composable
internal fun FileUploadScreenContent(
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    firstTabKeys: Set<Any>,
    secondTabKeys: Set<Any>,
    thirdTabKeys: Set<Any>,
    onUploadClick: () -> Unit,
    tabContent: @Composable (Any) -> Unit,
    firstTabItems: List<Any>,
    onFirstTabItemClick: (Any) -> Unit,
    secondTabItems: List<Any>,
    onSecondTabItemClick: (Any) -> Unit,
    thirdTabItems: List<Any>,
    onThirdTabItemClick: (Any) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // Keyed on the three captured values, so the tab row gets the same lambda across
        // recompositions until one of them changes.
        val onTabSelected: (Int) -> Unit = remember(onTabClick, coroutineScope, pagerState) {
            { index ->
                onTabClick(index)
                // onTabClick runs first, synchronously; the scroll is launched separately so the
                // click handler does not suspend. For example, clicking tab 2 on page 0 updates
                // the caller's index at once, then the pager animates to page 2.
                coroutineScope.launch { pagerState.animateScrollToPage(index) }
            }
        }
        FileUploadTabRow(selectedTabIndex, onTabSelected)

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = true,
        ) { page ->
            val items = when (page) {
                0 -> firstTabItems
                1 -> secondTabItems
                else -> thirdTabItems
            }
            val selectedKeys = when (page) {
                0 -> firstTabKeys
                1 -> secondTabKeys
                else -> thirdTabKeys
            }
            val onItemClick = when (page) {
                0 -> onFirstTabItemClick
                1 -> onSecondTabItemClick
                else -> onThirdTabItemClick
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(items) { item ->
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .selectable(selected = item in selectedKeys, onClick = { onItemClick(item) })
                    ) {
                        tabContent(item)
                    }
                }
            }
        }

        // The upload button is shown only while the current tab has a non-empty selection
        val hasUploadAction = selectedTabIndex == 0 && firstTabKeys.isNotEmpty() ||
            selectedTabIndex == 1 && secondTabKeys.isNotEmpty() ||
            selectedTabIndex == 2 && thirdTabKeys.isNotEmpty()

        // This follows selectedTabIndex, not the pager's current page, so during a swipe the
        // button tracks the tab the caller last recorded. An index outside 0..2 shows no button.
        if (hasUploadAction) {
            DriveButton("上传文件", Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 20.dp), onUploadClick)
        }
    }
}
