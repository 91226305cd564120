/*
 * Page state is kept in the model, keyed by page or by spec id. loading maps each page to its
 * chosen version index, and selectedIds and expanded map a deviceSpecId to package lists.
 * selectedItem is the one package chosen across all pages, and zoom is the count. The tab row and
 * pager share pagerState, so tapping a tab animates the pager and swiping moves the tab. The buy
 * action is built anew on each composition and is called only when a package is selected.
 */
package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.combo.view.DeferredSelectionAction
import com.zenbero.app.me.buy.CreateOrderAction2
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.buy.NoviceExperienceCounter
import com.zenbero.app.me.buy.SpecSelectionLoader
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `NewUserExperienceScreen` (ComposeUtils.NoviceExperienceScreen's role): the spec groups of
 * device/spec/tree as tabs, each group's Android versions, the packages of the chosen version
 * (device/menu/list), the count, and 立即购买, which creates the order and opens its payment page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoviceExperienceScreen(navController: NavController, model: NoviceExperience? = null) {
    val viewModel = model ?: viewModel()
    // Read on every composition; both the pager's pageCount lambda and the tabs use this list.
    val groups = viewModel.getSpecList()
    val scope = rememberCoroutineScope()
    val buy = CreateOrderAction2(viewModel, navController)
    Scaffold(topBar = { d_2.d(navController, "新手体验") }, containerColor = AppColors.PageBackground) { padding ->
        if (groups.isEmpty()) return@Scaffold
        val pagerState = rememberPagerState(pageCount = { groups.size })
        // SpecSelectionLoader: the first visit of a page picks its first version, the next run loads its packages.
        LaunchedEffect(pagerState.currentPage, viewModel.loading[pagerState.currentPage]) { SpecSelectionLoader(pagerState, viewModel) }
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = AppColors.PageBackground) {
                groups.forEachIndexed { index, group ->
                    Tab(pagerState.currentPage == index, { scope.launch { pagerState.animateScrollToPage(index) } }, text = { Text(group["vipName"].toString()) })
                }
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                @Suppress("UNCHECKED_CAST")
                val children = groups[page]["children"] as List<Map<String, Any?>>
                val androidIndex = viewModel.loading[page]
                // specId is null when no version is chosen, when the index is past the end of
                // children, or when deviceSpecId is not a String. For example, loading[page] = 3
                // with two children gives null.
                val specId = androidIndex?.let { children.getOrNull(it)?.get("deviceSpecId") as? String }
                Column(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
                    LazyRow(Modifier.padding(vertical = 10.dp)) {
                        itemsIndexed(children) { index, child ->
                            val chosen = index == androidIndex
                            Text(
                                "安卓" + child["kernel"],
                                Modifier.padding(end = 10.dp).border(0.5.dp, if (chosen) AppColors.accent else Color.Gray, RoundedCornerShape(6.dp))
                                    .clickable(onClick = DeferredSelectionAction(viewModel, page, index, children, 2)).padding(11.dp, 6.dp),
                                color = if (chosen) AppColors.accent else Color.Gray, fontSize = 13.sp
                            )
                        }
                    }
                    LazyColumn {
                        // The chosen version's packages are selectedIds' list followed by
                        // expanded's. A key missing on either side adds nothing through orEmpty,
                        // so a null specId with no such entry shows no packages.
                        items(viewModel.selectedIds[specId].orEmpty() + viewModel.expanded[specId].orEmpty()) { pkg ->
                            val chosen = viewModel.selectedItem.value?.get("id") == pkg["id"]
                            Text(
                                "${pkg["name"]}  ￥${pkg["discountPrice"]}",
                                Modifier.padding(vertical = 6.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp))
                                    .border(1.dp, if (chosen) AppColors.accent else Color.White, RoundedCornerShape(10.dp))
                                    .clickable { viewModel.selectedItem.value = pkg }.padding(12.dp)
                            )
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().background(Color.White).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                // NoviceExperienceCounter: never below 1, no upper bound.
                Text("－", Modifier.clickable { NoviceExperienceCounter(viewModel, 1).invoke() }.padding(10.dp))
                // The count is zoom's current Int; the − and + taps change it through
                // NoviceExperienceCounter with kinds 1 and 2.
                Text("${viewModel.zoom.intValue}")
                Text("＋", Modifier.clickable { NoviceExperienceCounter(viewModel, 2).invoke() }.padding(10.dp))
                // An empty weighted Row takes the free width and pushes the buy button to the end.
                Row(Modifier.weight(1f)) {}
                // Without a selected package, buy is not invoked and the prompt text goes to
                // d_2.a0 instead.
                Button(onClick = { if (viewModel.selectedItem.value != null) buy() else d_2.a0("请选择购的买套餐") }) { Text("立即购买") }
            }
        }
    }
}
