/*
 * Authorization record screen, split into a stateful wrapper and stateless pieces.
 * AuthorizeRecordScreen collects the header flows and, for each pager page, that page's list, load
 * state, footer status and refreshing flag from index-matched lists of flows, wiring every
 * callback to a reference object over the model. AuthorizeRecordContent draws the bar, search
 * field, tab row and pager, and PagerSyncEffects runs three effects keyed on the selected tab, the
 * current page and the scrolling flag, each handed the lock flag. AuthorizeDeviceList shows
 * loading, empty or error text, or the records followed by a load-more footer.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import authorize.AuthorizeAction
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.feature.platform.authorize.view.AnimationCompletionEffect
import com.zenbero.app.feature.platform.authorize.view.AuthorizeItemAction
import com.zenbero.app.feature.platform.authorize.view.AuthorizeManageRef
import com.zenbero.app.feature.platform.authorize.view.AuthorizeSearchRef
import com.zenbero.app.feature.platform.authorize.view.AuthorizeSwitchPageRef
import com.zenbero.app.feature.platform.authorize.view.NotifyAnimationCompletedRef
import com.zenbero.app.feature.platform.authorize.view.RecordBackClickRef
import com.zenbero.app.feature.platform.authorize.view.TabChangeNotifyEffect
import com.zenbero.app.feature.platform.authorize.view.TabPageScrollEffect
import com.zenbero.app.feature.platform.authorize.view.UpdateSelectedTabRef
import com.zenbero.app.feature.platform.authorize.view.UpdateTabByPageRef
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import theme.AppColors
import uistate.DefaultDeviceState
import uistate.DeviceState
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadError

// Route `authorize/record` (moved out of the left-out AppUtils.kt): the lender's (or, switched, the
// borrower's) authorization orders in two tabs, 授权中 and 已归还, each a page of the pager.

@Composable
fun AuthorizeRecordScreen(navController: NavController, model: AuthorizeRecordViewModel = hiltViewModel()) {
    // true means the borrower's side: the title at the top reads 被授权记录 and each card offers 授权详情.
    val isEditMode by model.typeSwitchFlow.collectAsState()
    val currentTab by model.selectedTabFlow.collectAsState()
    val isTabLocked by model.isTabAnimating.collectAsState()
    val keyword by model.searchValueFlow.collectAsState()
    // Opening an order: the tab gives its state (授权中 = 1, 已归还 = 2).
    val onItemAction: (Int, AuthorizeDeviceEntity) -> Unit = { page, entity -> AuthorizeManageRef(model)(entity.no, "${page + 1}") }
    // The header callbacks are remembered per model so the content receives stable objects;
    // onItemAction is rebuilt on each recomposition.
    AuthorizeRecordContent(
        isEditMode = isEditMode,
        keyword = keyword,
        onTitleLeftClick = remember(model) { RecordBackClickRef(model) },
        onTitleRightClick = remember(model) { AuthorizeSwitchPageRef(model) },
        onTabSelected = remember(model) { UpdateSelectedTabRef(model) },
        currentTab = currentTab,
        isTabLocked = isTabLocked,
        onPageChanged = remember(model) { UpdateTabByPageRef(model) },
        onPageScrollFinished = remember(model) { NotifyAnimationCompletedRef(model) },
        onKeywordChange = remember(model) { AuthorizeSearchRef(model) },
    ) { page ->
        val list by model.tabRecordFlows[page].collectAsState()
        // Every per-page list is indexed by page, so each must hold at least as many flows as
        // AuthorizeAction has entries, the pager's page count, or reading a page throws.
        val state by model.tabLoadingFlows[page].collectAsState()
        val footer by model.tabStatusFlows[page].collectAsState()
        val refreshing by model.tabRefreshingFlows[page].collectAsState()
        // Each page's actions are remembered by (model, page); codes 0, 1 and 2 are wired as
        // retry, refresh and load more.
        AuthorizeDeviceList(
            list = list,
            refreshing = refreshing,
            state = state,
            footer = footer,
            onRetry = remember(model, page) { AuthorizeItemAction(model, page, 0) },
            onRefresh = remember(model, page) { AuthorizeItemAction(model, page, 1) },
            onLoadMore = remember(model, page) { AuthorizeItemAction(model, page, 2) },
            onItemAction = onItemAction,
            index = page,
            borrowed = isEditMode,
        )
    }
}

/**
 * Holds no state of its own beyond the pager; everything shown comes in through parameters.
 */
@Composable
fun AuthorizeRecordContent(
    isEditMode: Boolean,
    keyword: String,
    onTitleLeftClick: () -> Unit,
    onTitleRightClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    currentTab: Int,
    isTabLocked: Boolean,
    onPageChanged: (Int) -> Unit,
    onPageScrollFinished: () -> Unit,
    onKeywordChange: (String) -> Unit,
    pageContent: @Composable (Int) -> Unit,
) {
    // initialPage is used only when the state is first created; later changes to currentTab reach
    // the pager only through PagerSyncEffects.
    val pagerState = rememberPagerState(initialPage = currentTab) { AuthorizeAction.entries.size }
    PagerSyncEffects(pagerState, currentTab, isTabLocked, onPageChanged, onPageScrollFinished)
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        // AuthorizeRecordBar: back, the title, and the switch between both sides of the records.
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onTitleLeftClick) { Text("返回", color = AppColors.TextPrimary) }
            // Title and right button swap: the lender sees 授权记录 with a button offering 被授权记录, the
            // borrower the reverse.
            Text(if (isEditMode) "被授权记录" else "授权记录", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
            TextButton(onClick = onTitleRightClick) { Text(if (isEditMode) "授权记录" else "被授权记录", color = AppColors.TextSecondary) }
        }
        // The field is controlled: it shows keyword from the flow, so typed text appears only once
        // the model emits it back.
        OutlinedTextField(
            value = keyword, onValueChange = onKeywordChange, singleLine = true,
            placeholder = { Text("请输入云手机ID") }, modifier = Modifier.fillMaxWidth().background(Color.White).padding(10.dp),
        )
        // The highlighted tab follows currentTab from the model, not pagerState.currentPage, so
        // during a swipe it changes only when the model updates.
        AuthorizeTabRow(currentTab, onTabSelected)
        // Pages are composed lazily by the pager, each given its own index.
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { page -> pageContent(page) }
    }
}

@Composable
fun AuthorizeTabRow(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    // Transparent container, no edge padding and an empty divider lambda, so the row shows only
    // the tabs.
    ScrollableTabRow(
        selectedTabIndex = selectedTab,
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        divider = {},
        tabs = {
            AuthorizeAction.entries.forEachIndexed { index, tab ->
                Tab(selected = index == selectedTab, onClick = { onTabSelected(index) }) {
                    // Labels come from the enum, in the same order as the pager's pages.
                    Text(tab.label, Modifier.padding(12.dp), color = if (index == selectedTab) AppColors.Accent else AppColors.TextSecondary)
                }
            }
        }
    )
}

// Keeps the pager and the selected tab in step while tabs are not locked.
@Composable
fun PagerSyncEffects(
    pagerState: PagerState,
    currentTab: Int,
    isTabLocked: Boolean,
    onPageChanged: (Int) -> Unit,
    onPageScrollFinished: () -> Unit
) {
    // Restarts when the selected tab or the lock changes; the run in progress is cancelled first.
    LaunchedEffect(currentTab, isTabLocked) {
        TabPageScrollEffect(isTabLocked, pagerState, currentTab)
    }
    // Keyed on the current page alone, so isTabLocked and onPageChanged are the values captured
    // when that page was reached.
    LaunchedEffect(pagerState.currentPage) {
        TabChangeNotifyEffect(isTabLocked, onPageChanged, pagerState)
    }
    // Keyed on the scrolling flag, so it runs both when a scroll starts and when it ends.
    LaunchedEffect(pagerState.isScrollInProgress) {
        AnimationCompletionEffect(pagerState, isTabLocked, onPageScrollFinished)
    }
}

/**
 * The tapped card reports its page index with the entity, not its position in the list.
 */
@Composable
fun AuthorizeDeviceItem(
    modifier: Modifier = Modifier,
    entity: AuthorizeDeviceEntity,
    onAction: (Int, AuthorizeDeviceEntity) -> Unit,
    index: Int,
    borrowed: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color.White, RoundedCornerShape(12))
            .padding(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("单号：${entity.no}", Modifier.weight(1f), color = AppColors.TextPrimary)
            // In AuthorizeRecordScreen the page becomes the order state: a tap on page 1 (已归还)
            // calls AuthorizeManageRef with the order number and "2".
            Text(
                if (borrowed) "授权详情>" else "授权管理>", Modifier.clickable { onAction(index, entity) },
                color = AppColors.Accent, fontSize = 13.sp,
            )
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp)
                .height(1.dp)
                .background(AppColors.Divider, RectangleShape)
        )
        // count is printed as is, e.g. 3 gives "3台设备".
        Text("${entity.count}台设备", color = AppColors.TextPrimary, fontSize = 13.sp)
        Spacer(Modifier.height(5.dp))
        // The label flips: the borrower sees who granted access, the lender who received it.
        Text("${if (borrowed) "授权用户" else "被授权用户"}：${entity.phone}", color = AppColors.TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(5.dp))
        Text("授权开始时间：${entity.authTime}", color = AppColors.TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(5.dp))
        Text("结束时间：${entity.expireTime}", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorizeDeviceList(
    list: List<AuthorizeDeviceEntity>,
    refreshing: Boolean,
    state: DeviceState,
    footer: DeviceStatus,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemAction: (Int, AuthorizeDeviceEntity) -> Unit,
    index: Int,
    borrowed: Boolean
) {
    // All four states sit inside the refresh box, so pulling to refresh works on the loading,
    // empty and error screens too.
    PullToRefreshBox(refreshing, onRefresh, Modifier.fillMaxSize()) {
        // The state is compared with objects, so any value other than the three named ones shows
        // the list.
        when (state) {
            DefaultDeviceState -> Text("加载中…", Modifier.align(Alignment.Center), color = AppColors.TextHint)
            EmptyState -> Text("暂无数据", Modifier.align(Alignment.Center), color = AppColors.TextHint)
            // The whole-page retry uses onRetry, action code 0.
            LoadError -> TextButton(onClick = onRetry, modifier = Modifier.align(Alignment.Center)) { Text("加载失败，点击重试") }
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 10.dp)) {
                // The list is handed over whole; no key is given, so items are tracked by
                // position.
                items(list) { entity ->
                    AuthorizeDeviceItem(entity = entity, onAction = onItemAction, index = index, borrowed = borrowed)
                }
                // The footer is always appended after the records, even when the list is empty.
                item {
                    Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
                        // More records load only on a tap of 加载更多, not on scroll. FAILED reuses
                        // onRetry, the same action as the whole-page retry.
                        when (footer) {
                            DeviceStatus.IDLE -> TextButton(onClick = onLoadMore) { Text("加载更多", color = AppColors.TextHint) }
                            DeviceStatus.LOADING -> Text("加载中…", color = AppColors.TextHint, fontSize = 12.sp)
                            DeviceStatus.NO_MORE -> Text("没有更多了", color = AppColors.TextHint, fontSize = 12.sp)
                            DeviceStatus.FAILED -> TextButton(onClick = onRetry) { Text("加载失败，点击重试") }
                        }
                    }
                }
            }
        }
    }
}
