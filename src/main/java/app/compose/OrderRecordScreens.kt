/*
 * Shows orders as tabbed pages in a pager, each page a lazy list that loads its first batch on its
 * first visit, loads the next batch when its last row scrolls into view, and reloads on a pull.
 * Every page reads its rows from model.records by page index, where null means not loaded yet and
 * an empty list means loaded with no orders. The screen only reads the model's records,
 * loadedFlags, refreshing and busy, and asks it for data through loadOrders. orderRecordScreen
 * wraps the list in a Scaffold with a back button.
 */
@file:JvmName("ComposeScreens")

package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.buy.GroupItemRenderer
import com.zenbero.app.me.buy.OrderRecordAction
import com.zenbero.app.me.buy.OrderRecordActionFunction
import com.zenbero.app.me.buy.OrderRecordModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors

// Route `OrderRecord` (moved here from ComposeScreens.kt, whose other screens do not build yet; the JVM
// name keeps NavRouteContent2's `ComposeScreens.orderRecordScreen`).

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun orderRecordList(
    navController: NavHostController,
    model: OrderRecordModel,
    modifier: Modifier
) {
    // pageCount is a lambda, so the page count follows model.tabTitles each time it is read; it
    // has to stay within the three list states below.
    val pagerState = rememberPagerState(pageCount = { model.tabTitles.size })
    // This scope belongs to the composition and is cancelled when the screen leaves it; here it
    // only runs the tab-click scroll animation.
    val scope = rememberCoroutineScope()
    // The context is handed to GroupItemRenderer for each row.
    val context = LocalContext.current
    // Exactly three list states are created, indexed by page.
    val listStates = listOf(rememberLazyListState(), rememberLazyListState(), rememberLazyListState())
    // A pull always refreshes the page shown at that moment (OrderRecordActionFunction kind 1).
    val refreshState = rememberPullRefreshState(model.refreshing, remember(model, pagerState) { OrderRecordActionFunction(model, pagerState, 1) })
    // Runs again every time the current page changes; a tab's first page loads on its first visit.
    LaunchedEffect(pagerState.currentPage) {
        // Only a null entry triggers this load, so a page that came back empty is not fetched
        // again when the user returns to its tab.
        if (model.records[pagerState.currentPage] == null) model.loadOrders(pagerState.currentPage, true)
    }
    // pullRefresh sits on the outer Box, so a pull over the tab row or over any page feeds the
    // same refreshState.
    Box(modifier.fillMaxSize().pullRefresh(refreshState)) {
        Column(Modifier.fillMaxSize()) {
            // The indicator follows pagerState.currentPage rather than a separate selection, so it
            // moves as soon as a swipe settles; divider is empty, so no line is drawn under the
            // tabs.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = AppColors.PageBackground,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                },
                divider = {},
                tabs = {
                    model.tabTitles.forEachIndexed { index, title ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(title) }
                        )
                    }
                }
            )
            // Pages are composed only when near the screen, and each one takes the list state at
            // its own index so its scroll position is kept across swipes.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val listState = listStates[page]
                // The next page loads when the last row shows and the tab has more (loadedFlags).
                LaunchedEffect(listState) {
                    // snapshotFlow emits only when the last visible index changes, so staying at
                    // the end does not request the same batch again.
                    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { last ->
                        val count = model.records[page]?.size ?: 0
                        // With 20 rows the last index is 19, and 19 >= 20 - 1 loads more if the
                        // tab has more; count > 0 leaves empty or unloaded pages to the
                        // first-visit load.
                        if (last != null && count > 0 && last >= count - 1 && model.loadedFlags[page] == true) model.loadOrders(page, false)
                    }
                }
                // A null value gives no rows and no empty text; an empty list gives the single
                // "暂无订单" row instead.
                val orders = model.records[page]
                LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    // The renderer is rebuilt on each pass over the list content and receives
                    // every list state, not just this page's.
                    val renderer = GroupItemRenderer(orders, context, model, listStates, page, navController)
                    items(orders?.size ?: 0) { i -> renderer(this, i) }
                    if (orders != null && orders.isEmpty()) item { Text("暂无订单", Modifier.padding(30.dp)) }
                }
            }
        }
        // Placed after the Column, so it draws above the tabs and the list at the top centre.
        PullRefreshIndicator(model.refreshing, refreshState, Modifier.align(Alignment.TopCenter))
        if (model.busy) {
            // Dismissing only clears busy (OrderRecordAction); confirming cancels the order in currentKey.
            val dismiss = remember(model) { OrderRecordAction(model, 1) }
            // The confirm lambda is remembered per model and pager state, so recomposing the
            // dialog keeps the same instance.
            AlertDialog(
                onDismissRequest = { dismiss() },
                title = { Text("提示") },
                text = { Text("确定要取消订单吗？") },
                confirmButton = { TextButton(onClick = remember(model, pagerState) { OrderRecordActionFunction(model, pagerState, 0) }) { Text("确定") } },
                dismissButton = { TextButton(onClick = { dismiss() }) { Text("取消") } }
            )
        }
    }
}

/**
 * Each call launches on a new Main-dispatcher scope, so the load is tied to no composition or
 * lifecycle and is not cancelled with them. It loads whichever page is current when called.
 */
fun loadOrderPage(pagerState: PagerState, model: OrderRecordModel, isNotice: Boolean) {
    CoroutineScope(Dispatchers.Main).launch {
        // currentPage is read when the coroutine starts on Main, so a swipe before it runs changes
        // which page loads.
        model.loadOrders(pagerState.currentPage, isNotice)
    }
}

@Composable
fun orderRecordScreen(
    navController: NavHostController,
    model: OrderRecordModel? = null
) {
    // A passed model takes priority; otherwise viewModel() returns the instance kept by the
    // current ViewModelStoreOwner, so it survives recomposition.
    val viewModel = model ?: viewModel()
    // This is the Material 2 Scaffold, so the page color is set through backgroundColor.
    androidx.compose.material.Scaffold(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        topBar = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = AppColors.PageBackground
    ) { padding ->
        orderRecordList(navController, viewModel, Modifier.padding(padding))
    }
}
