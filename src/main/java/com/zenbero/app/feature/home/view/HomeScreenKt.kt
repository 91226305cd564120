/*
 * Builds the home page in Compose. HomeScreen resolves a HomeViewModel, and HomeContent collects
 * the model's state flows into plain values. It hands those values, together with callbacks bound
 * to the model, to HomeScaffold, which draws a background image, a header bar and the device
 * content under pull-to-refresh. Lifecycle events trigger reloads and start or stop a timer
 * through onRefresh, onResume and onPause. Beside the scaffold, HomeContent shows a notice dialog
 * and a search dialog when their flows ask for them. FunctionGrid and CardPager lay out a device
 * list, one as a fixed-column grid that reports which tiles are visible and the other as a pager
 * with one page per device plus a trailing page.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenbero.app.R
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import android.content.pm.PackageInfo
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.feature.home.viewmodel.NoticeReadTask
import kotlinx.coroutines.launch
import notice.NoticeDialog
import timber.log.Timber

/**
 * Lays devices out in columns + 1 cells per row, so columns = 2 gives three tiles per row. Tile
 * clicks go through GridContentLambda with onClick and emptyCard, while onLongClick receives lists
 * of visible tile indices from the collector.
 */
@Composable
fun FunctionGrid(
    columns: Int,
    values: List<DeviceEntity>,
    noticeCount: Map<String, String>,
    onClick: () -> Unit,
    onLongClick: (List<Int>) -> Unit,
    emptyCard: (DeviceEntity, String, Int) -> Unit,
) {
    // The remembered state keeps the scroll position across recompositions. It also keys the
    // effect below, so the collector starts once for each grid state rather than on every
    // recomposition.
    val gridState = rememberLazyGridState()
    val context = LocalContext.current

    LaunchedEffect(gridState) {
        // The visible tiles' indices, once the first layout shows more than one and whenever a
        // scroll stops on other tiles; their screenshots are then asked for.
        with(GridItemsInfoCollector) { collect(gridState, onLongClick) }
    }

    // Spacing is chosen from the same columns value as the cell count: columns 1 or 2 get 10dp
    // gaps, and columns 3 or more get 5dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns + 1),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 14.dp, end = 14.dp),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(if (columns < 3) 10.dp else 5.dp),
        horizontalArrangement = Arrangement.spacedBy(if (columns < 3) 10.dp else 5.dp),
        // Each phone's tile, then the add tile after every value, so an empty list still shows it.
        content = GridContentLambda(columns, values, onClick, noticeCount, context, emptyCard),
    )
}

/**
 * Root of the home page (page 0 of `main`); a null [viewModel] takes the Hilt one.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel? = null) {
    HomeContent(viewModel ?: hiltViewModel())
}

/**
 * Without an argument, the model comes from Hilt. A caller such as HomeScreen can pass its own
 * model, which every collector and callback below then shares.
 */
@Composable
fun HomeContent(
    model: HomeViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes for as long as this composable is composed and recomposes it
    // when the flow emits; the delegated vals always read the latest value.
    val groupName by model.groupNameFlow.collectAsState()
    val deviceList by model.deviceListFlow.collectAsState()
    val groupList by model.groupListFlow.collectAsState()
    // The display mode (0 = one card per page, 1..3 = grid) picks list or grid and the grid's columns.
    val displayMode by model.displayModeFlow.collectAsState()
    // The visibility flags are read from flows whose names differ from their use here: the group
    // menu follows searchingFlow and the function menu follows loadingFlow. Changing what those
    // flows carry therefore changes when the menus open.
    val showGroupMenu by model.searchingFlow.collectAsState()
    val showFuncMenu by model.loadingFlow.collectAsState()
    val showSortMenu by model.sortMenuExpandedFlow.collectAsState()
    // The display-mode picker follows dialogFlow, and menuOffset is a Dp taken from
    // deviceSortFlow; HomeScaffold passes on only its raw value.
    val showDisplayMode by model.dialogFlow.collectAsState()
    val menuOffset by model.deviceSortFlow.collectAsState()
    val screenshots by model.screenshotMapFlow.collectAsState()
    // isRefreshing is read from loginCheckingFlow. It drives both the pull-to-refresh indicator
    // and the first argument of HomeScreenContent2.
    val isRefreshing by model.loginCheckingFlow.collectAsState()
    val showRenewBadge by model.hasExpiredFlow.collectAsState()
    val noticeState by model.noticeFlow.collectAsState()

    // An older page's logout (FlowEvents, on a 401) reloads the home.
    LaunchedEffect(model) { RefreshDataCollector(RefreshDataFunction(model))(this) }

    // Each callback is built inside remember(model), so the same instance is reused while the
    // model stays the same and HomeScaffold receives stable arguments. A new model builds a fresh
    // set.
    HomeScaffold(
        title = groupName,
        devices = deviceList,
        layoutMode = displayMode,
        groups = groupList,
        screenshots = screenshots,
        isRefreshing = isRefreshing,
        showRenewBadge = showRenewBadge,
        showGroupMenu = showGroupMenu,
        showFuncMenu = showFuncMenu,
        showSortMenu = showSortMenu,
        showDisplayMode = showDisplayMode,
        menuOffset = menuOffset,
        sortOptions = model.sortOptions,
        onRefresh = remember(model) { RefreshDataFunction(model) },
        onAddClick = remember(model) { RenewalDeviceFunction(model) },
        onTitleClick = remember(model) { ShowDeviceGroupMenuFunction(model) },
        onAddDeviceClick = remember(model) { ToDeviceStorePageRef(model) },
        onMenuClick = remember(model) { ShowFunctionMenuFunction(model) },
        onTrialClick = remember(model) { CloudPhonePageFunction(model) },
        onDeviceClick = remember(model) { OnDeviceItemClickFunction(model) },
        onVisibleItemsChange = remember(model) { SetItemsInfoRef(model) },
        onResume = remember(model) { StartTimerRef(model) },
        onPause = remember(model) { StopTimerRef(model) },
        onPackageInfo = remember(model) { SetPackageInfoRef(model) },
        onSortClick = remember(model) { ShowSortMenuAction(model) },
        onGroupMenuDismiss = remember(model) { HideDeviceGroupMenuFunction(model) },
        onGroupSelect = remember(model) { GroupItemClickFunction(model) },
        onFuncMenuDismiss = remember(model) { HideFunctionMenuFunction(model) },
        onFuncSelect = remember(model) { OnFuncItemClickRef(model) },
        onSortMenuDismiss = remember(model) { HideSortMenuAction(model) },
        onSortSelect = remember(model) { SortItemClickAction(model) },
        onDisplayModeSelect = remember(model) { HideDisplayModeRef(model) },
    )

    // The dialog appears only when there is a current notice and hasNext is true. A current notice
    // with hasNext false shows nothing here.
    val notice = noticeState.currentNotice
    if (notice != null) {
        if (noticeState.hasNext) {
            // A null title or content is shown as an empty string. The last argument launches
            // NoticeReadTask in viewModelScope, so the task is tied to the model's lifetime rather
            // than to this composition.
            NoticeDialog(
                notice.title ?: "",
                notice.content ?: "",
                null,
                { model.viewModelScope.launch { NoticeReadTask(model, notice.noticeId).execute(this) } },
            )
        }
    }

    // Menu "搜索设备" (SEARCH_DEVICE): a keyword over all groups or the ungrouped phones.
    val searching by model.searchDeviceFlow.collectAsState()
    // The search text and the all-groups flag are collected inside this branch. They are only
    // observed while the dialog is composed and stop being collected once searching turns false.
    if (searching) {
        val text by model.searchTextState.collectAsState()
        val allGroups by model.allGroupEnabledFlow.collectAsState()
        // Tapping outside the dialog and pressing the cancel button both call
        // UpdateSearchDeviceRef(model)(false). The confirm button only calls ToSearchAction.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { UpdateSearchDeviceRef(model)(false) },
            title = { Text("搜索设备") },
            text = {
                androidx.compose.foundation.layout.Column {
                    // The field is controlled: it shows the text from searchTextState and sends
                    // each edit to SearchValueChangeRef, so typed characters appear only once the
                    // model updates that state.
                    androidx.compose.material3.OutlinedTextField(text, SearchValueChangeRef(model), singleLine = true)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The checkbox's checked state comes from allGroupEnabledFlow, and each
                        // toggle is passed to SelectMyDeviceFunction with the new value.
                        androidx.compose.material3.Checkbox(allGroups, SelectMyDeviceFunction(model))
                        Text("全部分组")
                    }
                }
            },
            confirmButton = { androidx.compose.material3.TextButton(ToSearchAction(model)) { Text("搜索") } },
            dismissButton = { androidx.compose.material3.TextButton({ UpdateSearchDeviceRef(model)(false) }) { Text("取消") } },
        )
    }
}

/**
 * Holds no state of its own: everything shown arrives as parameters and every user action leaves
 * through a callback. The opt-in is needed for the material pullRefresh API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScaffold(
    title: String,
    devices: List<DeviceEntity>,
    layoutMode: Int,
    groups: List<DeviceGroup>,
    screenshots: Map<String, String>,
    isRefreshing: Boolean,
    showRenewBadge: Boolean,
    showGroupMenu: Boolean,
    showFuncMenu: Boolean,
    showSortMenu: Boolean,
    showDisplayMode: Boolean,
    menuOffset: Dp,
    sortOptions: List<String>,
    onRefresh: () -> Unit,
    onAddClick: (Boolean) -> Unit,
    onTitleClick: () -> Unit,
    onAddDeviceClick: () -> Unit,
    onMenuClick: () -> Unit,
    onTrialClick: () -> Unit,
    onDeviceClick: (DeviceEntity, String, Int) -> Unit,
    onVisibleItemsChange: (List<Int>) -> Unit,
    onResume: () -> Unit,
    onPause: () -> Unit,
    onPackageInfo: (PackageInfo) -> Unit,
    onSortClick: () -> Unit,
    onGroupMenuDismiss: () -> Unit,
    onGroupSelect: (Int) -> Unit,
    onFuncMenuDismiss: () -> Unit,
    onFuncSelect: (Int) -> Unit,
    onSortMenuDismiss: () -> Unit,
    onSortSelect: (Int) -> Unit,
    onDisplayModeSelect: (Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The package info is fetched with flags 0 on each recomposition. The effect below runs
    // onPackageInfo on first launch and again whenever this object compares unequal to the
    // previous key.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    LaunchedEffect(packageInfo) {
        onPackageInfo(packageInfo)
    }

    // Keying on the owner removes the observer and adds a new one if the owner changes. Adding it
    // to a lifecycle that is already resumed delivers ON_RESUME straight away, so onResume also
    // fires on first show: the data reloads and the screenshot timer starts; ON_STOP stops it.
    DisposableEffect(lifecycleOwner) {
        // Stopping on ON_STOP rather than ON_PAUSE keeps the timer running while the screen is
        // paused but still visible.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // A resume requests a data refresh first and starts the timer second.
                    onRefresh()
                    onResume()
                }
                Lifecycle.Event.ON_STOP -> onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps a disposed composition from receiving later
        // lifecycle events.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The indicator follows isRefreshing from the model. A pull gesture calls the same onRefresh
    // that ON_RESUME uses.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { onRefresh() })

    // The image is the Box's first child, so it is drawn behind the Scaffold, whose transparent
    // container lets it show through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
    ) {
        Image(
            painter = painterResource(R.mipmap.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // HomeScreenContent2 is called with all its arguments and returns a function that takes
        // the Scaffold's innerPadding. Its group label casts each item to DeviceGroup and formats
        // it as nick(deviceCount); for example, nick "Work" with 3 devices gives "Work(3)".
        Scaffold(
            topBar = {
                HeaderBar(title, showRenewBadge, onTitleClick, onAddClick, onRefresh, onMenuClick, onSortClick, groups)
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            HomeScreenContent2(
                isRefreshing, pullRefreshState, showGroupMenu, showFuncMenu, showSortMenu, showDisplayMode,
                layoutMode, onDisplayModeSelect, false, devices, screenshots, onAddDeviceClick, onTrialClick,
                onVisibleItemsChange, onDeviceClick, groups, menuOffset.value,
                { group -> (group as DeviceGroup).let { "${it.nick}(${it.deviceCount})" } },
                onGroupMenuDismiss, onGroupSelect, onFuncMenuDismiss, onFuncSelect, sortOptions,
                onSortMenuDismiss, onSortSelect,
            )(innerPadding)
        }
    }
}

/**
 * The parameter names do not match their use. onDelete is the menu icon, onEdit is the refresh
 * icon, onConfirm(true) is the renew badge and onDismiss is the title, and HomeScaffold fills
 * these with onMenuClick, onRefresh, onAddClick and onTitleClick. selected receives the group
 * list.
 */
@Composable
fun HeaderBar(
    title: String,
    showRenewBadge: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSortClick: () -> Unit,
    selected: List<DeviceGroup>,
) {
    // The status bar's top inset is converted from pixels to dp, so the row starts below the
    // status bar.
    val statusBarHeight = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = statusBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding placed before clickable adds a 5dp margin outside the touch area. Padding placed
        // after it enlarges the tap target to 10dp either side and 12dp above and below the icon.
        Image(
            painterResource(R.mipmap.home_menu),
            null,
            Modifier
                .padding(start = 5.dp)
                .clickable { onDelete() }
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
        )
        // The sort icon appears only when at least one group exists.
        if (selected.isNotEmpty()) {
            Image(
                painterResource(R.mipmap.device_manager_sort),
                null,
                Modifier
                    .clickable { onSortClick() }
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
            )
        }
        Image(
            painterResource(R.mipmap.home_refresh),
            null,
            Modifier
                .clickable { onEdit() }
                .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp),
        )
        // The weighted spacer takes the remaining width, pushing the badge and title to the row's
        // end.
        Spacer(Modifier.weight(1f))
        // The infinite transition exists only while the badge is shown, so no animation runs
        // otherwise.
        if (showRenewBadge) {
            val transition = rememberInfiniteTransition()
            // The keyframes override the initial and target values: scale goes from 1 to 1.1 at
            // 500ms and back to 1 at 1000ms, then restarts, giving one pulse per second. With the
            // default linear easing, it is 1.05 at 250ms.
            val scale by transition.animateFloat(
                initialValue = 1f,
                targetValue = 1.1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1000
                        1f at 0
                        1.1f at 500
                        1f at 1000
                    },
                    repeatMode = RepeatMode.Restart,
                ),
            )
            // Both endpoints are 1, but the keyframes dip the alpha to 0.4 at 500ms. Because it
            // shares the transition and duration with the scale, the dot fades as it grows.
            val alpha by transition.animateFloat(
                initialValue = 1f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1000
                        1f at 0
                        0.4f at 500
                        1f at 1000
                    },
                    repeatMode = RepeatMode.Restart,
                ),
            )
            // TopEnd places the dot at the badge's upper-right corner, and the badge's own 3dp end
            // inset lets the dot overlap that corner. The dot grows twice at its peak: its layout
            // size becomes 8.8dp, and graphicsLayer draws that at 1.1×, about 9.7dp, around a
            // point near its lower-right.
            Box(
                modifier = Modifier.padding(end = 15.dp),
                contentAlignment = Alignment.TopEnd,
            ) {
                Box(modifier = Modifier.padding(end = 3.dp)) {
                    // clickable comes before clip, so the tap area is the full 66×30dp rectangle
                    // while only the gradient background is rounded.
                    Box(
                        modifier = Modifier
                            .clickable { onConfirm(true) }
                            .size(66.dp, 30.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(Brush.verticalGradient(listOf(Color(0xFF251C13), Color(0xFF28190F)))),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "到期续费",
                            style = TextStyle(color = Color(0xFFFDE49F), fontSize = 11.sp),
                        )
                    }
                }
                // pulsing red dot on the renew badge
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            transformOrigin = TransformOrigin(0.8f, 0.8f),
                        )
                        .size(8.dp * scale, 8.dp * scale)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF50906).copy(alpha = alpha)),
                )
            }
        }
        // Tapping the title or its arrow calls onDismiss, which HomeScaffold fills with
        // onTitleClick.
        Row(
            modifier = Modifier
                .clickable { onDismiss() }
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold),
            )
            Image(painterResource(R.mipmap.home_down_arrow), null)
        }
    }
}

/**
 * Shows one page per device plus a final page for the onClick action. When the list is empty, an
 * extra placeholder page triggers onLongClick instead. onTextClick receives the settled current
 * page, and a device page tap passes the device, its noticeCount entry and 0 to onTextLongClick.
 */
@Composable
fun CardPager(
    isEditMode: Boolean,
    cards: List<DeviceEntity>,
    noticeCount: Map<String, String>,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onTextClick: (Int) -> Unit,
    onTextLongClick: (DeviceEntity, String, Int) -> Unit,
) {
    val size = cards.size
    // an empty list still shows a placeholder page before the trailing add page
    val pageCount = if (size == 0) 2 else size + 1
    // The last page is never a device page: it is index size, or index 1 when the list is empty.
    val lastPage = pageCount - 1
    // The initial page coerces to 0, since lastPage is at least 1. The page-count lambda lets the
    // pager pick up a changed list size.
    val pagerState = rememberPagerState(initialPage = 0.coerceIn(0, lastPage)) { pageCount }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // On a 360dp-wide screen the card is 270dp wide, and the height below becomes 390 × 270 / 250
    // = 421.2dp.
    val cardWidth = 0.75f * screenWidth
    // cards keep a 250:390 width to height ratio
    val cardHeight = 390 * cardWidth / 250

    // Timber.tag applies only to the next log call on this thread, so the d call below is tagged
    // homeScreen.
    Timber.tag("homeScreen")
    Timber.d("卡片宽度：$cardWidth,高度：$cardHeight")

    // snapshotFlow emits the current page when collection starts and then on each change, so
    // onTextClick gets 0 first and then every page the pager settles on.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onTextClick(it) }
    }

    // The 15% padding on each side leaves each page 70% of the screen width and lets neighbouring
    // pages show at the edges.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = screenWidth * 0.15f),
    ) { page ->
        Box(
            modifier = Modifier
                .size(cardWidth, cardHeight)
                .clickable(enabled = !isEditMode) {
                    // Checking lastPage first matters. With an empty list, size is 0 and lastPage
                    // is 1, so page 1 calls onClick and page 0 falls to onLongClick. With three
                    // cards, page 3 calls onClick and pages 0 to 2 call onTextLongClick, so the
                    // middle branch is never reached. A device whose cloudDev has no noticeCount
                    // entry passes an empty string. All taps are ignored in edit mode.
                    when {
                        page == lastPage -> onClick()
                        page >= size -> onLongClick()
                        else -> onTextLongClick(cards[page], noticeCount[cards[page].cloudDev].orEmpty(), 0)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // Only device pages show the nickname; the placeholder and final pages render an empty
            // box.
            if (page < size) {
                Text(text = cards[page].nick)
            }
        }
    }
}
