/*
 * Renders a device picker with a top bar, a search field, a scrollable row of category tabs and a
 * horizontal pager. Each page shows spec filter chips, a pull-to-refresh device list and a
 * select-all/confirm bar. DeviceSelectionScreen collects the view model's state flows and passes
 * plain values and callbacks into DeviceSelectionContent, which keeps no state besides the pager
 * state. DevicePagerSync keeps the page position in step both ways: the view model's selected tab
 * moves the pager, and settled swipes are reported back. Rows are filtered by the checked spec's
 * room version id, and check marks come from the selected-id set.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.zenbero.app.feature.device.viewmodel.SelectDeviceSuspendLambda
import com.zenbero.app.feature.device.viewmodel.SelectionUpdater
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel

/**
 * DeviceSelectionScreen
 *
 * - Compose 层只通过 DeviceSelectionViewModel 读写状态。
 * - 页面结构：顶部栏、搜索框、分类标签、分页；每页展示规格筛选、设备列表与底部操作栏。
 */

@Composable
fun DeviceSelectionScreen(viewModel: DeviceSelectionViewModel = hiltViewModel()) {
    // Tab titles come from each menu's vipName, so the tab count and the pager's page count both
    // equal the size of the menu list.
    val deviceMenus by viewModel.deviceMenus.collectAsState()
    val categories = deviceMenus.map { it.vipName }
    val currentPage by viewModel.selectedTab.collectAsState()
    // While a tab's devices load, the pager is not moved by the view model page.
    val pagerLocked by viewModel.loading.collectAsState()
    val tabLists by viewModel.menus.collectAsState()
    // Picks the device flow for the current tab. If menus has no entry at that index (for example
    // page 3 with only 2 lists), it falls back to viewModel.rooms. The chosen flow changes with
    // currentPage, so collectAsState subscribes to the new flow on each tab change.
    val devices by (tabLists.getOrNull(currentPage) ?: viewModel.rooms).collectAsState()
    val confirmEnabled by viewModel.hasMatchingSelection.collectAsState()
    val allChecked by viewModel.allSelected.collectAsState()
    val keyword by viewModel.keyword.collectAsState()
    val refreshing by viewModel.busy.collectAsState()
    val selectedIds by viewModel.selectedIds.collectAsState()
    // Holds only devices in the current list whose id is in selectedIds, so ids selected under
    // another tab are not counted or checked here.
    val selectedDevices = devices.filter { it.id in selectedIds }
    // Reads the same flow as pagerLocked, so the spinner is shown exactly while pager syncing is
    // suspended.
    val loading by viewModel.loading.collectAsState()
    val scope = rememberCoroutineScope()

    // A contentOffset of 0.dp adds no extra top padding below the scaffold's inner padding.
    DeviceSelectionContent(
        allChecked = allChecked,
        keyword = keyword,
        confirmEnabled = confirmEnabled,
        pagerLocked = pagerLocked,
        currentPage = currentPage,
        refreshing = refreshing,
        loading = loading,
        categories = categories,
        devices = devices,
        contentOffset = 0.dp,
        selectedDevices = selectedDevices,
        menus = deviceMenus,
        onTabSelected = { scope.launch { SelectDeviceSuspendLambda(viewModel, it).invoke(this) } },
        onPageChanged = DeviceSelectionPageRef(viewModel),
        onPageSettled = SelectionAnimationAction(viewModel),
        onSelectAll = { scope.launch { SelectionUpdater(viewModel).update() } },
        onDeviceClick = { UpdateCheckStateReference(viewModel)(it.id) },
        onKeywordChange = UpdateSearchValueReference(viewModel),
        onBack = BackClickRef(viewModel),
        onSpecChecked = { _, _, _ -> },
        onConfirm = SubmitRef(viewModel),
        onSpecClick = SystemClickHandler(viewModel),
        onFilterVisibleChange = {},
        onRefresh = { viewModel.busyFlag.value = true; viewModel.loadDeviceList() },
        onDeviceCheckedChange = { UpdateCheckStateReference(viewModel)(it.id) },
        onMenuSelected = GroupItemClickHandler(viewModel),
        onSearch = UpdateSearchValueReference(viewModel),
        onReset = { SortItemClickRef(viewModel)(0) },
        onModeChange = {},
    )
}

@Composable
fun DeviceSelectionContent(
    allChecked: Boolean,
    keyword: String,
    confirmEnabled: Boolean,
    pagerLocked: Boolean,
    currentPage: Int,
    refreshing: Boolean,
    loading: Boolean,
    categories: List<String>,
    devices: List<DeviceEntity>,
    contentOffset: Dp,
    selectedDevices: List<DeviceEntity>,
    menus: List<DeviceMenuEntity>,
    onTabSelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    onPageSettled: () -> Unit,
    onSelectAll: () -> Unit,
    onDeviceClick: (DeviceEntity) -> Unit,
    onKeywordChange: (String) -> Unit,
    onBack: () -> Unit,
    onSpecChecked: (Int, Int, Boolean) -> Unit,
    onConfirm: () -> Unit,
    onSpecClick: (DeviceSpecEntity) -> Unit,
    onFilterVisibleChange: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    onDeviceCheckedChange: (DeviceEntity) -> Unit,
    onMenuSelected: (Int) -> Unit,
    onSearch: (String) -> Unit,
    onReset: () -> Unit,
    onModeChange: (Boolean) -> Unit,
) {
    // initialPage is only used the first time this is composed; later changes of currentPage reach
    // the pager through DevicePagerSync. The page-count lambda is read again as needed, so the
    // page count follows the size of categories.
    val pagerState = rememberPagerState(initialPage = currentPage) { categories.size }
    DevicePagerSync(pagerState, currentPage, pagerLocked, onPageChanged, onPageSettled)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                // The refresh icon calls onReset, not onRefresh; the pull gesture on the list is
                // what calls onRefresh.
                IconButton(onClick = onReset) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(top = contentOffset),
        ) {
            DeviceSearchBar(keyword = keyword, onKeywordChange = onKeywordChange)
            DeviceCategoryTabRow(categories = categories, selectedIndex = currentPage, onTabSelected = onTabSelected)
            // Every page gets the same devices and selectedDevices, taken from the current tab.
            // Only the spec chips, and so the filter, differ by page index.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                DeviceSpecPage(
                    allChecked = allChecked,
                    devices = devices,
                    menus = menus,
                    menuIndex = page,
                    onDeviceClick = onDeviceClick,
                    selectedDevices = selectedDevices,
                    onSpecClick = onSpecClick,
                    onConfirm = onConfirm,
                    onSelectAll = onSelectAll,
                    confirmEnabled = confirmEnabled,
                    onDeviceCheckedChange = onDeviceCheckedChange,
                    refreshing = refreshing,
                    onRefresh = onRefresh,
                )
            }
        }
        // Drawn after the column inside the scaffold content, so the spinner sits on top of the
        // search bar, the tabs and the pager while loading.
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun DeviceCategoryTabRow(categories: List<String>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            if (selectedIndex in tabPositions.indices) {
                // The guard skips the indicator when selectedIndex has no tab position. For
                // example, when categories is empty and selectedIndex is 0, indexing tabPositions
                // would throw.
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
            }
        },
        divider = {},
    ) {
        // A tab's index is also the menu and page index passed to onTabSelected.
        categories.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                text = { Text(title) },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceSpecPage(
    allChecked: Boolean,
    devices: List<DeviceEntity>,
    menus: List<DeviceMenuEntity>,
    menuIndex: Int,
    onDeviceClick: (DeviceEntity) -> Unit,
    selectedDevices: List<DeviceEntity>,
    onSpecClick: (DeviceSpecEntity) -> Unit,
    onConfirm: () -> Unit,
    onSelectAll: () -> Unit,
    confirmEnabled: Boolean,
    onDeviceCheckedChange: (DeviceEntity) -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // Specs are empty when there are no menus or when menuIndex is out of range, so no chips are
    // shown and the filter uses id 0.
    val specs: List<DeviceSpecEntity> = if (menus.isEmpty()) {
        emptyList()
    } else if (menuIndex >= 0 && menuIndex < menus.size) {
        menus[menuIndex].children
    } else {
        emptyList()
    }
    // 以最后一个勾选规格的房间版本筛选设备，未勾选时为 0。
    var checkedRoomVersionId = 0
    // The last checked spec wins. With specs 3 (checked) and 5 (checked) the result is 5; with
    // none checked it stays 0.
    for (spec in specs) {
        if (spec.isChecked) {
            checkedRoomVersionId = spec.roomVersionId
        }
    }
    // The device's roomVersionId is compared as a string against the decimal text of the int. So 5
    // matches "5" but not "05", and with no spec checked only devices whose id is "0" are listed.
    val filteredDevices = devices.filter { it.roomVersionId == checkedRoomVersionId.toString() }

    Column {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White),
        ) {
            Row(modifier = Modifier.padding(12.dp, 12.dp)) {
                // The chips sit in a plain Row with no scrolling, and each chip is labelled with
                // its room version id.
                specs.forEach { spec ->
                    FilterChip(
                        selected = spec.isChecked,
                        onClick = { onSpecClick(spec) },
                        label = { Text(spec.roomVersionId.toString()) },
                    )
                }
            }
        }
        // weight(1f) lets the list fill the space left over, keeping the bottom bar below it and
        // visible.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(filteredDevices) { device ->
                    DeviceItem(device, onDeviceClick, selectedDevices, onDeviceCheckedChange)
                }
            }
        }
        // The select-all and confirm bar is hidden whenever the filter leaves no devices on this
        // page.
        if (filteredDevices.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The new checked value is ignored; the box only calls onSelectAll, and what it
                // shows comes from allChecked.
                Checkbox(checked = allChecked, onCheckedChange = { onSelectAll() })
                Spacer(Modifier.weight(1f))
                Button(onClick = onConfirm, enabled = confirmEnabled) {
                    // The button label is the number of selected devices in the current tab's
                    // list, not the number in the filtered list.
                    Text(selectedDevices.size.toString())
                }
            }
        }
    }
}

@Composable
fun DevicePagerSync(
    pagerState: PagerState,
    currentPage: Int,
    pagerLocked: Boolean,
    onPageChanged: (Int) -> Unit,
    onPageSettled: () -> Unit,
) {
    // 外部页码变化时同步分页位置。
    LaunchedEffect(currentPage, pagerLocked) {
        // The effect restarts whenever currentPage or pagerLocked changes, so a page change made
        // while locked is applied once the lock lifts. It is skipped when the pager is already on
        // that page, which avoids an empty animation.
        if (!pagerLocked && pagerState.currentPage != currentPage) {
            pagerState.animateScrollToPage(currentPage)
        }
    }
    // 滑动切页后回传当前页码。
    LaunchedEffect(pagerState.settledPage) {
        if (!pagerLocked) {
            // settledPage changes only after a scroll stops, so this reports the page that was
            // swiped to. It also runs once on first composition with the initial page. A change
            // that happens while locked is dropped, because lifting the lock does not restart this
            // effect.
            onPageChanged(pagerState.settledPage)
        }
    }
    // 滑动结束后通知。
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress && !pagerLocked) {
            // The effect also runs on first composition, when no scroll is in progress. So
            // onPageSettled is called once on entry unless the pager is locked, and again each
            // time a scroll ends.
            onPageSettled()
        }
    }
}

@Composable
fun DeviceSearchBar(keyword: String, onKeywordChange: (String) -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 12.dp, end = 15.dp)
            .background(Color.White, RoundedCornerShape(40)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, modifier = Modifier.padding(start = 12.dp))
        // The field shows keyword, and each keystroke only goes to onKeywordChange. Typed text
        // appears only after the new keyword flows back from the view model.
        BasicTextField(
            value = keyword,
            onValueChange = onKeywordChange,
            singleLine = true,
            modifier = Modifier.weight(1f).padding(12.dp),
        )
    }
}

@Composable
fun DeviceItem(
    device: DeviceEntity,
    onDeviceClick: (DeviceEntity) -> Unit,
    selectedDevices: List<DeviceEntity>,
    onCheckedChange: (DeviceEntity) -> Unit,
) {
    // The whole row is clickable and calls onDeviceClick. In DeviceSelectionScreen, both this and
    // the checkbox toggle the same device id.
    Row(
        modifier = Modifier
            .background(Color.White)
            .clickable { onDeviceClick(device) }
            .padding(12.dp, 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox is checked when selectedDevices contains this device by equals. Its new
        // value is ignored, and onCheckedChange just receives the device.
        Checkbox(checked = device in selectedDevices, onCheckedChange = { onCheckedChange(device) })
        Text(device.nick)
    }
}
