package app.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.x1_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold as MaterialScaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.viewtree.R
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.google.accompanist.pager.ConsumeFlingNestedScrollConnection
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerScopeImpl
import com.google.accompanist.pager.PagerState as AccompanistPagerState
import com.google.accompanist.pager.rememberPagerState as rememberAccompanistPagerState
import com.zenbero.app.R as AppR
import com.zenbero.app.core.component.dialog.DialogSectionLambda
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.me.change.AuthorizationRecordModel
import container.TitledContainer
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dialog.ConfirmDialog
import java.security.MessageDigest
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import list.MenuList
import manager.PreferenceManager
import state.LoadState
import storage.PreferenceStore
import theme.AppColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AuthorizationRecordScreen(
    navController: NavHostController,
    model: AuthorizationRecordModel = viewModel()
) {
    val pagerState = rememberPagerState(pageCount = { model.tabs.size })
    MaterialScaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { DialogSectionLambda(navController, model, pagerState) },
        backgroundColor = AppColors.Background,
        content = { AuthorizationRecordList(model, pagerState) }
    )
}

@Composable
fun DeviceAuthorizeItem(
    device: AuthorizeDeviceEntity,
    onProcessing: (AuthorizeDeviceEntity) -> Unit,
    shape: List<AuthorizeDeviceEntity>,
    title: String
) {
    TitledContainer(
        modifier = Modifier.clickable { onProcessing(device) },
        content = { DeviceAuthorizeItemContent(title, shape, device) }
    )
}

@Composable
fun AuthorizeManageScreen(
    navController: NavController,
    model: AuthorizeManageViewModel = hiltViewModel()
) {
    val loadState by model.loadStateFlow.collectAsState()
    val items by model.itemsFlow.collectAsState()
    val showCancelDialog by model.busyFlow.collectAsState()
    val showDurationDialog by model.processingFlow.collectAsState()
    val selectedItems by model.selectedItemsFlow.collectAsState()
    val refreshing by model.refreshingFlow.collectAsState()
    val type by model.typeArg.collectAsState()
    val orderNo by model.orderNoArg.collectAsState()

    AuthorizeManageContent(
        loadState,
        items,
        model::loadDetail,
        model::cancel,
        model::select,
        selectedItems,
        refreshing,
        model::refresh,
        model::submit,
        type,
        orderNo
    )

    if (showCancelDialog) {
        ConfirmDialog(
            "", "" + selectedItems.size + "", "", "",
            onConfirm = model::hideDuration,
            onCancel = model::cancelDialog,
            onDismiss = {}
        )
    }
    if (showDurationDialog) {
        AddDurationDialog(
            message = "" + selectedItems.size + "\u53f0\u4e91\u624b\u673a\u589e\u52a0\u6388\u6743\u65f6\u957f",
            onConfirm = model::extendDuration,
            onCancel = model::dismissDurationDialog,
            onDismiss = {}
        )
    }
}

@Composable
fun AuthorizeManageContent(
    state: LoadState,
    devices: List<AuthorizeDeviceEntity>,
    onLoadDetail: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (AuthorizeDeviceEntity) -> Unit,
    selectedDevices: List<AuthorizeDeviceEntity>,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onSubmit: () -> Unit,
    type: String,
    orderNo: String
) {
    AuthorizeScaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { AuthorizeManageBottomBar(onRefresh) },
        content = {
            AuthorizeDialogContent(
                state,
                devices,
                orderNo,
                onSelect,
                selectedDevices,
                onSubmit,
                type,
                onCancel,
                onLoadDetail,
                refreshing
            )
        }
    )
}

fun createBitmapPainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
    val size = IntSize(image.width, image.height)
    return BitmapPainter(image, IntOffset.Zero, size, filterQuality)
}

@Composable
fun AuthorizeFilterList(
    devices: List<AuthorizeDeviceEntity>,
    onSelect: (AuthorizeDeviceEntity) -> Unit,
    selectedDevices: List<AuthorizeDeviceEntity>,
    title: String
) {
    MenuList(
        content = {
            items(devices) { device ->
                DeviceAuthorizeItem(device, onSelect, selectedDevices, title)
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun AuthorizationRecordList(
    model: AuthorizationRecordModel,
    pagerState: PagerState
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val listStates = listOf(rememberLazyListState(), rememberLazyListState())

    listStates.forEachIndexed { index, listState ->
        LaunchedEffect(listState) {
            ScrollToIndexCollectJob(
                listState = listState,
                viewModel = model,
                index = index,
                scope = coroutineScope,
                pagerState = pagerState
            )
        }
    }

    val pullState = rememberPullRefreshState(
        model.isRefreshing.value,
        onRefresh = { model.refresh(pagerState.currentPage) }
    )

    LaunchedEffect(pagerState.currentPage) {
        EnsureDeviceSelectedJob(model, pagerState)
    }

    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullState)) {
        Column(modifier = Modifier.fillMaxSize()) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = AppColors.Background,
                indicator = { tabPositions -> AuthorizationRecordTabIndicator(tabPositions, pagerState, model) },
                divider = {},
                tabs = { AuthorizationRecordTabs(model, pagerState, coroutineScope) }
            )
            Row(
                modifier = Modifier
                    .padding(15.dp)
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(start = 10.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                d_2.l(AppR.mipmap.question_search)
                TextField(
                    value = model.searchText.value,
                    onValueChange = { model.searchKeyword(it, pagerState.currentPage) },
                    modifier = Modifier.padding(0.dp).weight(1f),
                    placeholder = { SearchPlaceholder() },
                    shape = RoundedCornerShape(1),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = AppColors.TextPrimary,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                LazyColumnList(
                    listState = listStates[page],
                    viewModel = model,
                    page = page
                )
            }
        }

        PullRefreshIndicator(
            refreshing = model.isRefreshing.value,
            state = pullState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

@Composable
fun AuthorizeManageBottomSheet(
    onConfirm: (Any?) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = { BottomSheetContent(onDismiss, onConfirm) }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerLayout(
    count: Int,
    modifier: Modifier = Modifier,
    state: AccompanistPagerState = rememberAccompanistPagerState(),
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: FlingBehavior = PagerDefaults.flingBehavior(
        state = state,
        endContentPadding = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
    ),
    key: ((page: Int) -> Any)? = null,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit
) {
    PagerContent(
        count = count,
        modifier = modifier,
        state = state,
        reverseLayout = reverseLayout,
        itemSpacing = itemSpacing,
        isVertical = false,
        flingBehavior = flingBehavior,
        key = key,
        contentPadding = contentPadding,
        userScrollEnabled = userScrollEnabled,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

// Builds a Json instance starting from the default configuration.
fun createJson(builderAction: JsonBuilder.() -> Unit): Json {
    return Json(from = Json.Default, builderAction = builderAction)
}

@Composable
fun PersonCenterScreen(navController: NavHostController) {
    Scaffold(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        topBar = { HomeSectionLambda(navController) },
        containerColor = AppColors.Background,
        content = { PersonCenterContent(it) }
    )
}

@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun PagerContent(
    count: Int,
    modifier: Modifier,
    state: AccompanistPagerState,
    reverseLayout: Boolean,
    itemSpacing: Dp,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    key: ((page: Int) -> Any)?,
    contentPadding: PaddingValues,
    userScrollEnabled: Boolean,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable PagerScope.(page: Int) -> Unit
) {
    require(count >= 0) { "pageCount must be >= 0" }

    state.flingAnimationTarget = { (flingBehavior as? SnapperFlingBehavior)?.animationTarget }

    LaunchedEffect(count) {
        state.currentPage = minOf(count - 1, state.currentPage).coerceAtLeast(0)
    }
    LaunchedEffect(state) {
        state.observeScrollFinished()
    }
    LaunchedEffect(state) {
        state.observeMostVisiblePage()
    }

    val density = LocalDensity.current
    LaunchedEffect(density, state, itemSpacing) {
        with(density) { state.itemSpacing = itemSpacing.roundToPx() }
    }

    val pagerScope = remember(state) { PagerScopeImpl(state) }

    // Nested flings are only consumed along the pager's own axis.
    val consumeFlingNestedScrollConnection = remember(isVertical) {
        ConsumeFlingNestedScrollConnection(
            consumeHorizontal = !isVertical,
            consumeVertical = isVertical,
            pagerState = state
        )
    }

    if (isVertical) {
        LazyColumn(
            modifier = modifier,
            state = state.lazyListState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            verticalArrangement = Arrangement.spacedBy(itemSpacing, verticalAlignment),
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled
        ) {
            items(count = count, key = key) { page ->
                Box(Modifier.nestedScroll(consumeFlingNestedScrollConnection)) {
                    pagerScope.content(page)
                }
            }
        }
    } else {
        LazyRow(
            modifier = modifier,
            state = state.lazyListState,
            contentPadding = contentPadding,
            reverseLayout = reverseLayout,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing, horizontalAlignment),
            verticalAlignment = verticalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled
        ) {
            items(count = count, key = key) { page ->
                Box(Modifier.nestedScroll(consumeFlingNestedScrollConnection)) {
                    pagerScope.content(page)
                }
            }
        }
    }
}

@Composable
fun PasswordField(
    label: String,
    isError: Boolean,
    password: String,
    passwordVisible: Boolean,
    onPasswordChange: (String) -> Unit,
    passwordFieldFocused: MutableState<Boolean>,
    placeholder: String,
    imeAction: Int,
    onPasswordVisibleChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    val isPasswordEmpty = password.isEmpty()
    Box(modifier = modifier) {
        TitledContainer(
            modifier = Modifier.align(Alignment.CenterEnd),
            content = {
                InputTextField(
                    isError,
                    label,
                    passwordVisible,
                    passwordFieldFocused,
                    password,
                    onPasswordChange,
                    isPasswordEmpty,
                    placeholder
                )
            }
        )

        IconButton(
            onClick = { onPasswordVisibleChange(!passwordVisible) },
            modifier = Modifier.align(Alignment.CenterEnd).size(24.dp),
            content = { PasswordVisibilityIcon(passwordVisible) }
        )
    }
}

@Composable
fun PreviewScreen() {
    AuthScreen()
}

@Composable
fun AuthScreen(onBack: () -> Unit = {}) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { AuthTopBar(onBack) },
        content = { AuthContent(it) }
    )
}

fun sha1Hex(input: String?): String? {
    try {
        if (d_2.H(input)) return null
        val md = MessageDigest.getInstance("SHA-1")
        md.update(input?.toByteArray(charset("UTF-8")))
        val digest = md.digest()
        val result = StringBuilder()
        for (i in digest.indices) {
            result.append(String.format("", digest[i]))
        }
        return result.toString()
    } catch (e: Exception) {
        return null
    }
}

fun getInstance(context: Context?, name: String): PreferenceManager? {
    if (context == null) {
        return null
    }
    if (PreferenceManager.instance == null) {
        val store = synchronized(PreferenceStore::class.java) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore(context, name)
            }
            PreferenceStore.instance
        }
        PreferenceManager.store = store
        PreferenceManager.instance = PreferenceManager(1)
    }
    return PreferenceManager.instance
}

// Fast cube root: bit-level initial estimate refined by two Newton steps.
fun cubeRoot(value: Float): Float {
    val doToRawIntBits = java.lang.Float.floatToRawIntBits(value)
    val division = (doToRawIntBits.toLong() and 8589934591L) / 3
    val float2 = java.lang.Float.intBitsToFloat(division.toInt() + 709952852)
    val result = float2 - (float2 - value / (float2 * float2)) * 0.33333334f
    return result - (result - value / (result * result)) * 0.33333334f
}

fun constrainWidth(
    maxIntrinsicWidth: Float,
    overflow: TextOverflow,
    constraints: Constraints,
    softWrap: Boolean
): Constraints {
    val maxWidth = if (softWrap || overflow == TextOverflow.Ellipsis) {
        if (constraints.hasBoundedWidth) constraints.maxWidth else Int.MAX_VALUE
    } else {
        Int.MAX_VALUE
    }
    val width = if (constraints.minWidth != maxWidth) {
        x1_2.n(maxIntrinsicWidth).coerceIn(constraints.minWidth, maxWidth)
    } else {
        maxWidth
    }
    return Constraints.fitPrioritizingWidth(
        minWidth = 0,
        maxWidth = width,
        minHeight = 0,
        maxHeight = constraints.maxHeight
    )
}

fun getDrawableCompat(context: Context, resId: Int): Drawable? {
    val instance = ResourceManagerInternal.get()
    return instance.getDrawable(context, resId)
}

fun <T> getOrDefaultValue(
    config: SemanticsConfiguration,
    key: SemanticsPropertyKey<T>
): T? {
    return config.getOrElseNullable(key) { null }
}

fun getDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    return tag as? ViewParent
}

fun packDoubleToLong(d: Double): Long {
    return packFloatBits(d.toFloat(), 4294967296L)
}

fun packIntToLong(value: Int): Long {
    return packFloatBits(value.toFloat(), 4294967296L)
}

fun isPunctuationType(codePoint: Int): Boolean {
    val type = java.lang.Character.getType(codePoint)
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

fun packFloatBits(value: Float, unitType: Long): Long {
    return unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
}

fun getThemeResourceId(context: Context, attr: Int): Int {
    val typedArray = context.obtainStyledAttributes(
        android.R.style.Animation_Activity,
        intArrayOf(attr)
    )
    val resId = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return resId
}

fun isFlagClear(packedValue: Long): Boolean {
    return (packedValue and 0xff00000000L) == 0L
}

fun lerpInt(start: Int, fraction: Float, stop: Int): Int {
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

fun drawableToBitmap(drawable: Drawable): Bitmap {
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight
    if (drawable is BitmapDrawable) {
        if (drawable.bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        } else if (intrinsicWidth == drawable.bitmap.width && intrinsicHeight == drawable.bitmap.height) {
            return drawable.bitmap
        } else {
            return Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
        }
    } else {
        val bounds = drawable.bounds
        val save = bounds.left
        val top = bounds.top
        val right = bounds.right
        val saveCount = bounds.bottom
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        drawable.setBounds(save, top, right, saveCount)
        return bitmap
    }
}

fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

// Runs the block without dispatching and completes the coroutine with its result if it did not suspend.
fun <T> runUndispatched(
    coroutine: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
