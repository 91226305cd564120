/*
 * Builds the device store screen in Compose. DeviceStoreScreen collects the view model's state
 * flows and passes plain values and callbacks to DeviceStoreContent. That layout stacks a level
 * banner, a spec list, a tab row of groups, a horizontal pager of device lists and a bottom
 * purchase bar. The groups list sets both the tab count and the page count, and one selected index
 * from the view model picks the tab, the banner and the spec list. SyncPagerState keeps the pager
 * and that index in step in both directions, and priceMap, keyed by page, holds the id drawn as
 * selected on that page.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import widget.AppScaffold

// The store's colours (theme.* of the shared look, which does not build yet): page F8F8F8,
// header white, brand orange F6531F, text 333, lines EEE.
private val PageBackground = Color(0xFFF8F8F8)
private val HeaderBackground = Color.White
private val SelectedBorderColor = Color(0xFFF6531F)
private val TextPrimary = Color(0xFF333333)
private val DividerColor = Color(0xFFEEEEEE)

/**
 * Stateful entry point: it turns every flow of the Hilt-provided view model into Compose state, so
 * each emission recomposes the screen. It also wraps the view model's actions into the callbacks
 * DeviceStoreContent expects. The three device callbacks pass only the device id on, and
 * onDeviceSelect and onDeviceDetail go through the same BasicClickReference call.
 */
@Composable
fun DeviceStoreScreen(
    navController: NavHostController,
    model: DeviceStoreViewModel = hiltViewModel()
) {
    val selectedTabIndex by model.selectedIndexFlow.collectAsState()
    val loading by model.loadingFlow.collectAsState()
    val devices by model.devicesFlow.collectAsState()
    val groups by model.groupsFlow.collectAsState()
    val groupDevices by model.groupDevicesFlow.collectAsState()
    val priceMap by model.priceMapFlow.collectAsState()
    val selectedQty by model.quantityFlow.collectAsState()
    // The total price flow is held under the name selectedSpec and reaches the bottom bar as
    // totalPrice.
    val selectedSpec by model.totalPriceFlow.collectAsState()

    DeviceStoreContent(
        devices = devices,
        groups = groups,
        selectedIndex = selectedTabIndex,
        onTabSelected = UpdateSelectedTabRef(model),
        groupDevices = groupDevices,
        loading = loading,
        onPageChanged = UpdateTabByPageRef(model),
        onScrollFinished = NotifyAnimationCompletedRef(model),
        onDeviceSelect = { BasicClickReference(model)(it.id) },
        onBack = DeviceStoreBackRef(model),
        onDeviceChecked = { ActiveClickReference(model)(it.id) },
        onDeviceDetail = { BasicClickReference(model)(it.id) },
        quantity = selectedQty,
        onDecrease = MinusReference(model),
        onIncrease = PlusReference(model),
        priceMap = priceMap,
        totalPrice = selectedSpec,
        onConfirm = OnSubmitRef2(model),
        onActionClick = OnExperienceClickRef(model),
        onSearch = OnNewValueChangeRef(model),
        onSystemSelect = SystemClickReference(model)
    )
}

/**
 * Stateless layout that owns only a coroutine scope and the pager state. The page count is read
 * lazily from groups.size, so the pager follows changes to groups without a new PagerState.
 * initialPage uses selectedIndex only when the state is first created.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceStoreContent(
    devices: List<DeviceEntity>,
    groups: List<DeviceMenuEntity>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    groupDevices: List<StateFlow<List<DeviceEntity>>>,
    loading: Boolean,
    onPageChanged: (Int) -> Unit,
    onScrollFinished: () -> Unit,
    onDeviceSelect: (DeviceEntity) -> Unit,
    onBack: () -> Unit,
    onDeviceChecked: (DeviceEntity) -> Unit,
    onDeviceDetail: (DeviceEntity) -> Unit,
    quantity: Int,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    priceMap: Map<Int, String>,
    totalPrice: String,
    onConfirm: () -> Unit,
    onActionClick: () -> Unit,
    onSearch: (String) -> Unit,
    onSystemSelect: (DeviceSpecEntity) -> Unit = {}
) {
    // Tab clicks start pager animations from click handlers, which run outside composition, so
    // they need this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { groups.size })
    
    // Links pagerState to selectedIndex and the loading flag. Without it the pager would ignore
    // index changes made by the view model, and the view model would never hear of swipes.
    SyncPagerState(pagerState, selectedIndex, loading, onPageChanged, onScrollFinished)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground, RectangleShape)
    ) {
        // Header background drawn behind the transparent top bar
        Spacer(
            modifier = Modifier
                .background(HeaderBackground, RectangleShape)
                .fillMaxWidth()
                .height(280.dp)
        )

        // The top bar is transparent, so the white spacer shows through it. The title is empty and
        // the only action is the new-user button.
        AppScaffold(
            title = "",
            titleColor = Color.White,
            topBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            actions = {
                // The new-user purchase: btn_novice, the Me page's art for it, with its word.
                IconButton(onClick = onActionClick) {
                    // The Box centres the short label on top of the image, so the word sits over
                    // the art rather than beside it.
                    Box(contentAlignment = Alignment.Center) {
                        Image(painterResource(R.mipmap.btn_novice), contentDescription = null)
                        Text("新手", color = TextPrimary, fontSize = 11.sp)
                    }
                }
            },
            onBack = onBack,
            containerColor = Color.Transparent,
            contentColor = Color.White
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The banner, spec list and tabs all read groups at selectedIndex, not the pager's
                // current page, so during a swipe they show the index the view model last set.
                DeviceSpecSummary(
                    index = selectedIndex,
                    groups = groups
                )

                // Android version of the selected group
                DeviceSpecDialog(
                    index = selectedIndex,
                    groups = groups,
                    onSelect = { spec -> onSystemSelect(groups[selectedIndex].children[spec]) }
                )

                DeviceTabRow(
                    scope = coroutineScope,
                    pageState = pagerState,
                    tabs = groups,
                    selectedIndex = selectedIndex,
                    onTabSelected = onTabSelected
                )

                // Each page is composed with its own index so DeviceList can pick that group's
                // flow. weight(1f) gives the pager whatever height is left between the tabs and
                // the action bar.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f)
                ) { index ->
                    DeviceList(
                        index = index,
                        devices = devices,
                        onSelect = onDeviceSelect,
                        groupDevices = groupDevices,
                        onDeviceChecked = onDeviceChecked,
                        onDeviceDetail = onDeviceDetail,
                        priceMap = priceMap
                    )
                }

                // Here ActionBar's index carries the quantity, onBack lowers it, onClose raises it
                // and title carries the total price.
                ActionBar(
                    index = quantity,
                    onBack = onDecrease,
                    onClose = onIncrease,
                    title = totalPrice,
                    onConfirm = onConfirm,
                    onSearch = onSearch
                )
            }
        }
    }
}

/**
 * Lists the specs of the group at index as tappable kernel names and reports the tapped spec's
 * position in children. DeviceStoreContent maps that position back through
 * groups[selectedIndex].children, so it matches only while both use the same groups and index.
 * With no group at index the rounded panel is still drawn, but with no rows. A null kernel gives
 * an empty but still clickable row, and the -17dp offset pulls the panel up over the banner's
 * bottom edge.
 */
@Composable
fun DeviceSpecDialog(
    index: Int,
    groups: List<DeviceMenuEntity>,
    onSelect: (Int) -> Unit
) {
    // The guard keeps groups[index] from throwing while groups is still empty or the index points
    // past a shorter list.
    val specs = if (groups.isEmpty() || index !in groups.indices) emptyList() else groups[index].children
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-17).dp)
            .background(PageBackground, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {
        specs.forEachIndexed { specIndex, spec ->
            Text(
                text = spec.kernel.orEmpty(),
                modifier = Modifier.clickable { onSelect(specIndex) }
            )
        }
    }
}

/**
 * Banner for the selected group: a level image chosen from vipName, an optional bold label and one
 * line of spec text. Nothing at all is drawn when there is no group at index or the group has no
 * specs.
 */
@Composable
fun DeviceSpecSummary(
    index: Int = 0,
    groups: List<DeviceMenuEntity> = emptyList()
) {
    if (groups.isEmpty() || index !in groups.indices || groups[index].children.isEmpty()) return
    val group = groups[index]
    val specList = group.children
    var specText = ""

    // If several specs are checked the last one wins, because specText is overwritten on each
    // match. With none checked the text stays empty.
    for (spec in specList) {
        if (spec.isChecked) {
            val kernel = spec.kernel
            // Trailing zeros and then a trailing dot are stripped, so 8.0 becomes "8." and then
            // "8", and 12.50 becomes 12.5. Kernel, RAM and ROM are joined with no separator:
            // kernel A with 8.0 and 128.0 gives A8128.
            val ramStr = spec.ram.toString().replace("0+$".toRegex(), "").replace("\\.$".toRegex(), "")
            val romStr = spec.rom.toString().replace("0+$".toRegex(), "").replace("\\.$".toRegex(), "")
            specText = "$kernel$ramStr$romStr"
        }
    }

    // The when both emits one image into the Box and returns the label text, so exactly one badge
    // is drawn per group. An empty vipName has its own image, separate from the else branch.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(HeaderBackground, RectangleShape)
    ) {
        // Badge image per membership level; only the standard level shows a label
        val label = when (group.vipName) {
            "SVIP" -> {
                Image(
                    painter = painterResource(R.mipmap.buy_device_ad_3),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 15.dp, end = 0.dp)
                )
                ""
            }
            "" -> {
                Image(
                    painter = painterResource(R.mipmap.buy_device_ad_1),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 15.dp, end = 0.dp)
                )
                ""
            }
            "VIP" -> {
                Image(
                    painter = painterResource(R.mipmap.buy_device_ad_2),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 15.dp, end = 0.dp)
                )
                ""
            }
            else -> {
                Image(
                    painter = painterResource(R.mipmap.buy_device_ad_0),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 15.dp, end = 0.dp)
                )
                "标准型  小游戏推荐"
            }
        }
        // Both texts are placed by padding and alignment inside the Box, so they are layered over
        // the badge image instead of following it.
        Text(
            text = label,
            modifier = Modifier.padding(start = 27.dp, top = 45.dp),
            color = TextPrimary,
            fontSize = 17.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = specText,
            modifier = Modifier
                .padding(start = 27.dp, bottom = 25.dp)
                .align(Alignment.BottomStart),
            color = TextPrimary,
            fontSize = 13.sp
        )
    }
}

/**
 * A horizontal strip of device names. titles[index] is read as the selected device's id, and the
 * matching name is tinted in the brand colour. A missing key gives null, which matches no id. An
 * empty list draws nothing, and tapping a name passes the whole device to onConfirm.
 */
@Composable
fun ConfirmButtonBar(
    devices: List<DeviceEntity>,
    onConfirm: (DeviceEntity) -> Unit,
    titles: Map<Int, String>,
    index: Int
) {
    val title = titles[index]
    if (devices.isNotEmpty()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 9.dp)
                .offset(y = (-22).dp)
                .background(PageBackground, RectangleShape)
        ) {
            items(devices) { device ->
                Text(
                    text = device.name,
                    color = if (device.id == title) SelectedBorderColor else TextPrimary,
                    modifier = Modifier.clickable { onConfirm(device) }
                )
            }
        }
    }
}

/**
 * Content of one pager page, read from the page's own StateFlow in groupDevices. When no flow
 * exists at that index, a remembered empty list is used, so the page renders blank instead of
 * throwing.
 */
@Composable
fun DeviceList(
    index: Int,
    devices: List<DeviceEntity>,
    onSelect: (DeviceEntity) -> Unit,
    groupDevices: List<StateFlow<List<DeviceEntity>>>,
    onDeviceChecked: (DeviceEntity) -> Unit,
    onDeviceDetail: (DeviceEntity) -> Unit,
    priceMap: Map<Int, String>
) {
    val pageDevices = groupDevices.getOrNull(index)?.collectAsState()
        ?: remember { mutableStateOf(emptyList<DeviceEntity>()) }

    // These lists are rebuilt on every recomposition. Devices whose classify is "2" are listed
    // first and all others follow, each keeping flow order. For example, classify values 1, 2, 3,
    // 2 list the second, fourth, first and third devices.
    val category1 = ArrayList<DeviceEntity>()
    val category2 = ArrayList<DeviceEntity>()

    for (device in pageDevices.value) {
        if (device.classify == "2") {
            category2.add(device)
        } else {
            category1.add(device)
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = (-10).dp)
    ) {
        // priceMap arrives in DeviceItem as titles, so the selection mark on this page comes from
        // priceMap[index].
        items(category2) { device ->
            DeviceItem(device, index, devices, onSelect, priceMap)
        }
        items(category1) { device ->
            DeviceItem(device, index, devices, onSelect, priceMap)
        }
    }
}

/**
 * One device card. titles[index] gives the id selected on this page. A match draws an orange
 * border and the buy_select check at the bottom end; otherwise the border is white and so
 * invisible on the white card.
 */
@Composable
fun DeviceItem(
    entity: DeviceEntity,
    index: Int,
    devices: List<DeviceEntity>,
    onSelect: (DeviceEntity) -> Unit,
    titles: Map<Int, String>
) {
    val selectedSpec = titles[index]
    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = (-17).dp)
            .background(PageBackground, RectangleShape)
    ) {
        val remark = entity.remark
        // Modifier order matters here. The outer padding comes before clickable, so the gap around
        // the card is not tappable. The inner 12dp padding comes after the background and border,
        // so the text sits inside them. A remark adds 2dp of vertical space on each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = if (!remark.isNullOrEmpty()) 5.dp else 3.dp)
                .clickable(onClick = { onSelect(entity) })
                .background(Color.White, RoundedCornerShape(10.dp))
                .border(
                    2.dp,
                    if (selectedSpec == entity.id) SelectedBorderColor else Color.White,
                    RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            Text(
                text = entity.name,
                fontSize = 16.5.sp,
                color = Color(0xFF333333),
                lineHeight = 18.sp
            )
        }
        // The remark is layered in the same Box at its top start, over the card's top-left corner,
        // and is shown only when it is non-null and non-empty.
        if (!remark.isNullOrEmpty()) {
            Text(
                text = remark,
                modifier = Modifier.padding(start = 15.dp)
            )
        }
        if (entity.id == selectedSpec) {
            Image(
                painter = painterResource(R.mipmap.buy_select),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 17.dp, vertical = 5.dp)
            )
        }
    }
}

/**
 * Two-way link between a PagerState and an outside index, made of three effects that restart on
 * their own keys.
 */
@Composable
fun SyncPagerState(
    pagerState: PagerState,
    index: Int,
    enabled: Boolean,
    onPageChanged: (Int) -> Unit,
    onScrollFinished: () -> Unit
) {
    // Jumps without animation whenever index changes. Keying on enabled as well repeats the jump
    // each time the loading flag flips; only its changes matter, not its value.
    LaunchedEffect(index, enabled) {
        pagerState.scrollToPage(index)
    }
    // Reports every new currentPage, whether it comes from the jump above, a swipe or the tab
    // row's animation. It also fires once with the first page on first composition.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }
    // Runs at first composition, when no scroll is in progress, and again each time a scroll
    // stops. When a scroll starts the effect relaunches, but the check skips the call.
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            onScrollFinished()
        }
    }
}

/**
 * Bottom bar with a thin divider, a row holding the title text and a counter between minus and
 * plus buttons, and a purchase button. A null title is shown as empty text.
 */
@Composable
fun ActionBar(
    index: Int,
    onBack: () -> Unit,
    onClose: () -> Unit,
    title: String?,
    onConfirm: () -> Unit,
    onSearch: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .background(PageBackground, RectangleShape)
            .padding(top = 0.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 0.5dp line and the row are both shifted up 10dp. offset moves only the drawing, so
        // the space they take in the Column does not change.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .offset(y = (-10).dp)
                .background(DividerColor, RectangleShape)
        )
        Row(
            modifier = Modifier
                .padding(start = 15.dp, end = 5.dp)
                .offset(y = (-10).dp)
                .fillMaxWidth()
        ) {
            Text(title ?: "", fontSize = 17.sp, color = Color(0xFF333333))
            Text(title ?: "", fontSize = 13.sp, color = Color(0xFF666666))
            // The weighted spacer pushes the counter controls to the right end of the row.
            Spacer(Modifier.weight(1f))
            // The count: onBack lowers it, onClose raises it (DeviceListContent passes them in this order).
            IconButton(onClick = onBack, modifier = Modifier.semantics { contentDescription = "减少" }) { AuthorizeMinusIcon(index)() }
            // The count is shown as given. The minus icon is built from the count, while the plus
            // icon takes nothing.
            Text("$index", fontSize = 15.sp, color = TextPrimary)
            IconButton(onClick = onClose, modifier = Modifier.semantics { contentDescription = "增加" }) { StoreComposeLambdas.authorizePlusIcon() }
        }
        // Tapping calls onConfirm with no arguments, so the purchase has to be built from state
        // held outside this bar.
        Button(
            onClick = onConfirm,
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp)
        ) {
            Text(text = "立即购买")
        }
    }
}

/**
 * Tab row of group names taken from vipName, with the default divider removed and an indicator
 * under the selected tab.
 */
@Composable
fun DeviceTabRow(
    scope: CoroutineScope,
    pageState: PagerState,
    tabs: List<DeviceMenuEntity>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.height(60.dp),
        containerColor = Color.Transparent,
        indicator = { tabPositions ->
            if (selectedIndex in tabPositions.indices) {
                // The range check keeps tabPositions[selectedIndex] from throwing when the index
                // is past the last tab, for example index 0 while there are no groups yet. In that
                // case no indicator is drawn.
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex])
                )
            }
        },
        divider = {}
    ) {
        // A tap first reports the index and then animates the pager in the passed scope. The page
        // changes made during that animation also reach SyncPagerState's onPageChanged.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex,
                onClick = {
                    onTabSelected(index)
                    scope.launch { pageState.animateScrollToPage(index) }
                },
                text = { Text(text = tab.vipName) }
            )
        }
    }
}
