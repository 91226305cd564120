/*
 * Builds the home screen in Compose from a HomePageModel, refreshing on each resume or pull. A top
 * bar holds a group dropdown and a function menu, and the body shows either a horizontal device
 * pager or a multi-column grid. Both the body choice and the grid width come from
 * model.displayModeType, which the bottom sheet of displayModeLabels sets: mode 0 selects the
 * pager, and any other mode n gives n+1 columns. Device cards report taps through a three-argument
 * callback (device map, screenshot string, 0 or 1) that the screen forwards to HomeSectionLambda.
 */
package com.zenbero.app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import coil.compose.AsyncImage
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
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zenbero.app.R
import java.util.ArrayList

/**
 * Route `home` of the older UI: the selected group and its devices. Refreshes on every resume;
 * the model gets the current context before any of its state is read.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(navController: NavHostController, model: HomePageModel = hiltViewModel()) {
    val context = LocalContext.current
    // Reassigned on every recomposition, so the model always holds the context of the latest one.
    model.context = context
    val homeUiState = model.searchResultState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Adding this to an already-resumed lifecycle delivers ON_RESUME at once, so refresh also
        // runs on first entry.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The indicator follows model.isRefreshing, and pulling down calls the same refresh that a
    // resume triggers.
    val pullRefreshState = rememberPullRefreshState(model.isRefreshing.value, { model.refresh() })
    // These three flags open the group menu, the function menu and the mode sheet; remember keeps
    // them across recompositions, but they reset to false when the screen leaves composition.
    val groupMenu = remember { mutableStateOf(false) }
    val funcMenu = remember { mutableStateOf(false) }
    val modeSheet = remember { mutableStateOf(false) }
    Box(modifier = Modifier.pullRefresh(pullRefreshState).fillMaxSize()) {
        Image(
            painter = painterResource(R.mipmap.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Transparent scaffold so the background image shows through
        Scaffold(
            topBar = {
                Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    val group = model.getSelectedGroup()
                    Box(Modifier.weight(1f)) {
                        // Missing keys fall back to fixed text: a group map with nick A and no
                        // deviceCount shows "A (0)", and an empty map shows the 未选择设备 placeholder
                        // with (0).
                        Text("${group["nick"] ?: "未选择设备"} (${group["deviceCount"] ?: "0"})", Modifier.clickable { groupMenu.value = true }, color = Color.White, fontSize = 16.sp)
                        DropdownMenu(groupMenu.value, { groupMenu.value = false }) {
                            model.groupListState.value.forEach { entry ->
                                // The first entry is the "分组管理" label, the others are group maps.
                                @Suppress("UNCHECKED_CAST")
                                val g = entry as? Map<String, String>
                                DropdownMenuItem({ Text(g?.get("nick") ?: entry.toString()) }, {
                                    groupMenu.value = false
                                    // Selecting a group stores it and refreshes at once, while the
                                    // label entry navigates to group management with a
                                    // single-space path argument.
                                    if (g == null) navController.navigate("GroupManage/ ") else { model.setSelectedGroup(g); model.refresh() }
                                })
                            }
                        }
                    }
                    Box {
                        Text("菜单", Modifier.clickable { funcMenu.value = true }, color = Color.White)
                        DropdownMenu(funcMenu.value, { funcMenu.value = false }) {
                            // menuTitles and menuIcons are read by the same index, so menuIcons
                            // must have at least as many entries as menuTitles.
                            model.menuTitles.forEachIndexed { index, title ->
                                DropdownMenuItem({ Text(title) }, {
                                    funcMenu.value = false
                                    // Indices 0 and 6 both open the store and 4 opens the mode
                                    // sheet; 5 or any index above 6 falls to else and sets
                                    // isEditMode.
                                    when (index) {
                                        0, 6 -> navController.navigate("device/store")
                                        1 -> navController.navigate("device/renew/selection?isRenewDevice=false")
                                        2 -> navController.navigate("FileUpload")
                                        3 -> navController.navigate("DeviceManager")
                                        4 -> modeSheet.value = true
                                        else -> model.isEditMode.value = true
                                    }
                                }, leadingIcon = { Image(painterResource(model.menuIcons[index]), null, Modifier.size(20.dp)) })
                            }
                        }
                    }
                }
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Column(Modifier.padding(innerPadding)) {
                // isEditMode is the search bar (menu "搜索设备"); startSearch reloads by keyword.
                if (model.isEditMode.value || model.isSearching.value) {
                    // Each keystroke and each tap on 搜索 builds a new HomeActionHandler with a
                    // different action id; a keystroke passes the new text, and the tap passes
                    // null.
                    TextField(model.searchKeyword.value, { HomeActionHandler(model, 4)(it) }, Modifier.fillMaxWidth().padding(10.dp),
                        placeholder = { Text("搜索设备") }, trailingIcon = { Text("搜索", Modifier.clickable { HomeActionHandler(model, 3)(null) }) })
                }
                // Mode 0 shows the pager and any other mode shows the grid, e.g. mode 3 (16宫格模式)
                // gives 3 + 1 = 4 columns.
                if (model.displayModeType.intValue == 0) {
                    // The casts require the device map, screenshot string and 0 or 1 that
                    // HomeDeviceCard passes; arguments of other types make them throw
                    // ClassCastException.
                    DeviceGrid(navController, model, true) { map, shot, mode -> HomeSectionLambda(context, navController, 0)(map as Map<String, Any?>, shot as String, mode as Int) }
                } else {
                    CollectionGrid(model, model.displayModeType.intValue, 0, navController) { map, shot, mode -> HomeSectionLambda(context, navController, 0)(map as Map<String, Any?>, shot as String, mode as Int) }
                }
            }
        }
    }
    if (modeSheet.value) {
        // The remembered value lives inside the if, so each opening of the sheet starts from the
        // current mode. Picking a label and dismissing both close the sheet and store the state's
        // index.
        RefreshContent(remember { mutableStateOf(model.displayModeType.intValue) }) {
            modeSheet.value = false
            model.displayModeType.intValue = it
            HomeActionHandler(model, 0)(it)
        }
    }
    val announcement = homeUiState.value.notice
    // Both dismiss paths copy the current state with only showNotice cleared, so the notice stays
    // in the state while the dialog hides.
    if (announcement != null && homeUiState.value.showNotice) {
        AlertDialog(
            onDismissRequest = { model.searchResultFlow.value = homeUiState.value.copy(showNotice = false) },
            title = { Text(announcement.title ?: "") }, text = { Text(announcement.content ?: "") },
            confirmButton = { TextButton(onClick = { model.searchResultFlow.value = homeUiState.value.copy(showNotice = false) }) { Text("知道了") } },
        )
    }
}

/** One device card: screenshot (by cloudDev), nick and expiry; tap enters, 设置 opens the device page. */
@Composable
private fun HomeDeviceCard(model: HomePageModel, device: Map<String, Any?>, clickCallback: (Any?, Any?, Any?) -> Unit, modifier: Modifier) {
    // isMenuVisible holds a map keyed by the device's cloudDev value; a device with no entry gets
    // an empty string as its image model and its tap data.
    val shot = model.isMenuVisible.value[device["cloudDev"]]?.toString() ?: ""
    // A tap on the card passes 0 as the third argument and a tap on 设置 passes 1; both pass the
    // same device map and screenshot.
    Column(modifier.clip(RoundedCornerShape(10.dp)).background(Color.White).clickable { clickCallback(device, shot, 0) }.padding(6.dp)) {
        AsyncImage(shot, null, Modifier.fillMaxWidth().aspectRatio(0.65f))
        Text(device["nick"]?.toString() ?: "", color = Color.Black, fontSize = 13.sp)
        Row {
            Text(device["expireTime"]?.toString() ?: "", Modifier.weight(1f), color = Color.Gray, fontSize = 10.sp)
            Text("设置", Modifier.clickable { clickCallback(device, shot, 1) }, color = Color.Gray, fontSize = 10.sp)
        }
    }
}

@Composable
fun DeviceGrid(navController: NavHostController, viewModel: HomePageModel, collection: Boolean, clickCallback: (Any?, Any?, Any?) -> Unit) {
    val pagerState = rememberPagerState()
    // The page count and the card lookup both use this one read of groupsState, so each page index
    // matches a device in the list.
    val devices = viewModel.groupsState.value
    // snapshotFlow emits the initial page and then each change of currentPage, so the page's
    // screenshot is fetched for page 0 too.
    LaunchedEffect(pagerState, viewModel) {
        // Each page index is wrapped in a one-element list before it is passed to
        // HomeActionHandler action 2.
        snapshotFlow { pagerState.currentPage }.collect { HomeActionHandler(viewModel, 2)(listOf(it)) }
    }
    HorizontalPager(
        count = devices.size,
        modifier = Modifier.padding(top = 20.dp).fillMaxSize(),
        state = pagerState,
        itemSpacing = 12.dp,
        contentPadding = PaddingValues(horizontal = 50.dp)
    ) { page ->
        HomeDeviceCard(viewModel, devices[page], clickCallback, Modifier)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshContent(state: MutableState<Int>, onRefresh: (Int) -> Unit) {
    // Dismissal reports the state's current value, so the caller's callback runs whether the user
    // picks a label or swipes the sheet away.
    ModalBottomSheet(
        onDismissRequest = { onRefresh(state.value) },
        contentColor = Color.White,
        dragHandle = null
    ) {
        // The label's position is the mode index written back, e.g. tapping 小图模式 gives 2.
        displayModeLabels.forEachIndexed { index, label ->
            Text(
                text = label,
                modifier = Modifier.clickable {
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
        // The visible tiles (on the first layout with more than one, and when a scroll stops) are
        // selected and their screenshots fetched.
        HomeGridScrollCollector(gridState, model).collect()
    }
    // gridStates is the display mode, so mode 1 gives 2 columns and mode 2 gives 3.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridStates + 1),
        modifier = Modifier.fillMaxSize().padding(start = 14.dp, end = 14.dp),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // No key is given, so items are tracked by position and the grid's saved scroll follows
        // the index, not the device.
        items(model.groupsState.value) { device -> HomeDeviceCard(model, device, function, Modifier) }
    }
}

@Composable
fun ExperienceButton(colors: List<Color>, onClick: () -> Unit) {
    // Vertical gradient from the top edge downward
    val brush = Brush.linearGradient(colors, Offset(0f, 0f), Offset(0f, Float.POSITIVE_INFINITY))
    // The infinite end y resolves to the drawn height, so the gradient covers the full 36 dp.
    // RoundedCornerShape(50) is 50 percent of the shorter side, which gives 18 dp corners and
    // fully round ends.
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
 * Collects the indices of the grid's visible items in the order visibleItemsInfo lists them and
 * hands them to function, and only then prints the count and each item's offset to standard
 * output. With no visible items, function gets an empty list.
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
 * The position in this list is the value stored in displayModeType, and RefreshContent shows the
 * labels in this order.
 */
val displayModeLabels = listOf("单卡片模式", "中图模式", "小图模式", "16宫格模式")

val collectionIconIds = listOf(R.mipmap.home_collection_one, R.mipmap.home_collection_two, R.mipmap.home_collection_three, R.mipmap.home_collection_4)
