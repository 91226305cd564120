/*
 * Shows files grouped into category pages, lets the user select them and deletes the selection
 * after a confirmation dialog, all inside a pull-to-refresh container. The tab row and the
 * horizontal pager share one PagerState, so tapping a tab animates the pager and swiping the pager
 * moves the tab indicator. Every per-page decision uses pagerState.currentPage as the key into the
 * model's maps: the select-all check, the delete button's enabled state and the page passed to
 * deleteSelected. The dialog's visibility and the refresh spinner follow the model's
 * showDeleteDialog and isDeleting values.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import theme.AppColors

/**
 * Holds the states and lists the screen needs and exposes them through invoke, so an instance is
 * called like a composable function with the scaffold's inner padding.
 */
@OptIn(ExperimentalMaterialApi::class)
class FileDeleteContent(
    val pullRefreshState: PullRefreshState,
    val model: FileDelectModel,
    val pagerState: PagerState,
    val scope: CoroutineScope,
    val files: List<*>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Each property is copied into a local of the same name, and the lambdas below capture
        // these locals rather than the instance.
        val pagerState = pagerState
        val model = model
        val scope = scope
        val pullRefreshState = pullRefreshState
        val files = files
        // The pullRefresh modifier on the outer Box lets a pull gesture over the column drive
        // pullRefreshState, and the indicator is drawn on top at the top of the same Box.
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // Top padding is the scaffold's top inset plus 15 dp, so the content starts below the
            // top bar with a gap.
            Column(
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding() + 15.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxSize()
            ) {
                // The indicator looks up tabPositions by currentPage, which works only while the
                // pager has no more pages than model.categories has entries.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp)
                        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
                    containerColor = Color.White,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    },
                    divider = { }
                ) {
                    // The tab index doubles as the page index, so category i maps to page i; the
                    // click runs inside scope because animateScrollToPage suspends.
                    model.categories.forEachIndexed { index, title ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(title) }
                        )
                    }
                }
                // weight(1f) gives the pager all the height left over after the tab row and the
                // bottom bar; each page gets FileDeleteList with its own page index and the same
                // files list.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                        .clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                        .background(Color.White)
                        .weight(1f)
                ) { page ->
                    FileDeleteList(model = model, files = files, page = page)
                }
                HorizontalDivider(color = AppColors.Divider)
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(top = 8.dp, end = 15.dp, bottom = 25.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the select-all row creates FileSelectionActions with the model, the
                    // pager state and 1, and invokes it right away.
                    Row(
                        modifier = Modifier
                            .clickable { FileSelectionActions(model, pagerState, 1)() }
                            .padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // All files of the current page are selected, and there is at least one
                        val isSelectAll: Boolean =
                            model.selectedFiles[pagerState.currentPage]?.size == model.deletingIds[pagerState.currentPage]?.size &&
                                model.selectedFiles[pagerState.currentPage]?.isNotEmpty() == true
                        // Three selected files against three deleting ids gives true. If the page
                        // has no entry in either map, both sizes are null and the equality holds,
                        // but the emptiness test fails. Two empty sets give 0 == 0 and also fail,
                        // so unchecked is passed.
                        com.bumptech.glide.d_2.l(
                            if (isSelectAll) R.mipmap.checked else R.mipmap.unchecked,
                            Modifier.padding(start = 8.dp, end = 8.dp)
                        )
                        Text(text = "全选", color = AppColors.TextPrimary, fontSize = 13.sp)
                    }
                    // The weighted spacer pushes the delete button to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // A click only raises the confirmation flag; nothing is deleted until the
                    // dialog confirms. The enabled state and the container colour use the same
                    // test, so a page with no selection or no map entry shows a disabled button in
                    // DisabledColor.
                    Button(
                        onClick = { model.showDeleteDialog.value = true },
                        modifier = Modifier.size(150.dp, 40.dp),
                        enabled = model.selectedFiles[pagerState.currentPage]?.isNotEmpty() == true,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (model.selectedFiles[pagerState.currentPage]?.isNotEmpty() == true) AppColors.Primary else DisabledColor
                        )
                    ) {
                        Text("删除")
                    }
                }
            }
            // The spinner is shown while model.isDeleting is true rather than following a separate
            // refresh flag.
            PullRefreshIndicator(
                refreshing = model.isDeleting.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            if (model.showDeleteDialog.value) {
                // Dismissing or cancelling only clears the flag. Confirming clears it first and
                // then calls deleteSelected with the page showing at that moment.
                AlertDialog(
                    onDismissRequest = { model.showDeleteDialog.value = false },
                    title = { Text("是否删除选中文件") },
                    dismissButton = { TextButton(onClick = { model.showDeleteDialog.value = false }) { Text("取消") } },
                    confirmButton = {
                        TextButton(onClick = {
                            model.showDeleteDialog.value = false
                            model.deleteSelected(pagerState.currentPage)
                        }) { Text("确定") }
                    }
                )
            }
        }
    }
}

// The disabled button grey (AppColors.DisabledColor on branch core).
private val DisabledColor = Color(0xFFCCCCCC)
