package com.zenbero.app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zenbero.app.R
import dialog.NoticeDialog
import java.util.ArrayList

/**
 * Loads data once when the screen first enters composition and refreshes on every resume; the
 * model gets the current context before any of its state is read.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(navController: NavHostController, model: HomePageModel = hiltViewModel()) {
    val context = LocalContext.current
    // Assigned on every recomposition, so the model always holds this composition's context.
    model.context = context
    val lists = model.lists.collectAsState()
    val homeUiState = model.homeUiState.collectAsState()
    val deviceDetailState = model.deviceDetail.collectAsState()
    // Keyed on Unit, so recomposition does not repeat the initial load.
    LaunchedEffect(Unit) {
        model.loadHomeData()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, the observer moves from the old lifecycle to
    // the new one.
    DisposableEffect(lifecycleOwner) {
        // Adding this to an already-resumed lifecycle delivers ON_RESUME at once, so refresh also
        // runs on first entry, alongside loadHomeData.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without removal the lifecycle would keep calling refresh on this model after the screen
        // is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    val pullRefreshState = rememberPullRefreshState(model.isRefreshing.value, { model.refresh() })
    // pullRefresh sits on the outer Box, so a pull anywhere over the background or the scaffold
    // triggers it.
    Box(modifier = Modifier.pullRefresh(pullRefreshState).fillMaxSize()) {
        Image(
            painter = painterResource(R.mipmap.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Transparent scaffold so the background image shows through
        Scaffold(
            topBar = { HomeTopBar(model, navController) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            HomeScreenContent(innerPadding = innerPadding, model = model, pullRefreshState = pullRefreshState, navController = navController, context = context, lists = lists, deviceDetailState = deviceDetailState)
        }
        d_2.B(model.showDialog.value, { model.showDialog.value = false }, null) {
            HomeDialogContent(model)
        }
    }
    if (model.showModeSheet.value) {
        RefreshContent(model.displayMode) { model.onDisplayModeSelected(it) }
    }
    val announcement = homeUiState.value.notice
    // Needs both a notice and the showNotice flag; a null title or content is shown as an empty
    // string.
    if (announcement != null && homeUiState.value.showNotice) {
        val annTitle = announcement.title ?: ""
        val annContent = announcement.content ?: ""
        NoticeDialog(annTitle, annContent, null) { model.dismissNotice(announcement) }
    }
}

@Composable
fun DeviceGrid(navController: NavHostController, viewModel: HomePageModel, collection: Boolean, clickCallback: (Any?, Any?, Any?) -> Unit) {
    val pagerState = rememberPagerState()
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val deviceCount = viewModel.deviceList.value.size
    // With no devices there are still two pages
    val totalPages = if (deviceCount == 0) 2 else deviceCount + 1
    // snapshotFlow emits the initial page and then each change of currentPage, so onPageChanged
    // also sees page 0.
    LaunchedEffect(pagerState, viewModel) {
        snapshotFlow { pagerState.currentPage }.collect { viewModel.onPageChanged(it) }
    }
    HorizontalPager(
        count = totalPages,
        modifier = Modifier.padding(top = 80.dp).fillMaxSize(),
        state = pagerState,
        itemSpacing = 12.dp,
        contentPadding = PaddingValues(horizontal = (0.15f * screenWidthDp).dp)
    ) { page ->
        HomePagerItem(page = page, pagerState = pagerState, totalPages = totalPages - 1, navController = navController, screenWidthDp = screenWidthDp, deviceCount = deviceCount, model = viewModel, clickCallback = clickCallback, isHomeScene = collection)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshContent(state: MutableState<Int>, onRefresh: (Int) -> Unit) {
    // Closing without a choice still reports the current value, so onRefresh runs on every close.
    ModalBottomSheet(
        onDismissRequest = { onRefresh(state.value) },
        contentColor = Color.White,
        dragHandle = null
    ) {
        displayModeLabels.forEachIndexed { index, label ->
            Text(
                text = label,
                modifier = Modifier.clickable {
                    // The position in displayModeLabels is the mode value stored.
                    state.value = index
                    onRefresh(index)
                }
            )
        }
    }
}

@Composable
fun CollectionGrid(model: HomePageModel, gridStates: Int, i: Int, navController: NavHostController, function: (Any?, Any?, Any?) -> Unit) {
    val gridState = rememberLazyGridState()
    LaunchedEffect(gridState, model) {
        // Fires only when the number of visible items changes; other scrolling does not re-run it.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.size }.collect {
            logVisibleItems(gridState) { visible -> model.onVisibleItemsChanged(visible) }
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridStates + 1),
        modifier = Modifier.fillMaxSize().padding(start = 14.dp, end = 14.dp),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false,
        content = HomeGridContentBuilder(columns = gridStates, model = model, navController = navController, clickCallback = function)
    )
}

@Composable
fun ExperienceButton(colors: List<Color>, onClick: () -> Unit) {
    // Vertical gradient from the top edge downward
    val brush = Brush.linearGradient(colors, Offset(0f, 0f), Offset(0f, Float.POSITIVE_INFINITY))
    Box(
        modifier = Modifier
            .size(105.dp, 36.dp)
            .clip(RoundedCornerShape(50))
            .background(brush)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "立即体验",
            color = Color.White,
            style = TextStyle(fontSize = 14.sp)
        )
    }
}

/**
 * Passes visible indices in layout order to function before printing; with nothing visible it
 * passes an empty list.
 */
fun logVisibleItems(state: LazyGridState, function: (ArrayList<Int>) -> Unit) {
    val visibleItems = state.layoutInfo.visibleItemsInfo
    val list = ArrayList<Int>()
    val sb = StringBuilder()
    sb.appendLine("可见item数量: ${visibleItems.size}")

    visibleItems.forEach { itemInfo ->
        val index = itemInfo.index
        val offset = itemInfo.offset
        sb.appendLine("索引: $index, 位置: (${offset.x}, ${offset.y})")
        list.add(index)
    }
    val logString = sb.toString()
    function(list)
    println(logString)
}

/**
 * List order fixes the mode values 0 to 3.
 */
val displayModeLabels = listOf("单卡片模式", "中图模式", "小图模式", "16宫格模式")

val collectionIconIds = listOf(R.mipmap.home_collection_one, R.mipmap.home_collection_two, R.mipmap.home_collection_three, R.mipmap.home_collection_4)
