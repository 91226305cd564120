/*
 * Renders the content blocks of many screens, sheets and list rows from one object whose integer
 * branch picks the block to draw. A caller stores up to three values and a branch number, then
 * passes the object wherever a three-argument function is expected. invoke forwards the scope,
 * composer and flag arguments to the content lambda, which runs Content. Content casts the scope
 * to the receiver or padding type that branch needs and calls one render method, which casts
 * captured, holder and extra to its own expected types. Apart from these four read-only fields
 * nothing is shared between calls; screen state lives in the model objects passed in and is read
 * through their value properties.
 */
package com.zenbero.app

import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.g4
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.j_2
import androidx.navigation.compose.o_2
import androidx.navigation.compose.p_2
import androidx.navigation.compose.v_2
import androidx.navigation.compose.z_2
import coil.disk.b_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import com.zenbero.app.core.component.dialog.UploadDialogLambda
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.ui.refresh.ComposeContentLambda
import com.zenbero.app.feature.device.view.DeviceEntityClickAction
import com.zenbero.app.feature.grouping.view.DeviceListContent
import com.zenbero.app.feature.home.view.DeviceActionCallback
import com.zenbero.app.feature.platform.authorize.view.DeviceDetailRowContent
import com.zenbero.app.feature.platform.fileupload.view.FileUploadInvokeAction
import com.zenbero.app.feature.store.view.ActionInvoker
import com.zenbero.app.home.HomeRowAction
import com.zenbero.app.home.group.GroupControlFlagSetter
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.me.DeviceManagerLambda
import com.zenbero.app.me.DeviceManagerLambda2
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.DeviceSelectionAction
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.MobileRenewalModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.DeviceListComposables
import com.zenbero.app.me.change.ReplacementDeviceModel
import com.zenbero.app.me.change.SelectDevicesAction
import com.zenbero.app.me.change.SelectDevicesCallback
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.SystemVersionListBuilder
import com.zenbero.app.me.change.TransferComposables
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import com.zenbero.app.me.message.MessageListModel
import com.zenbero.app.navigation.NavigationLambda
import com.zenbero.app.personCenter.PersonCenterAction
import com.zenbero.app.setting.AboutUsModel
import common.EmptyState
import common.SheetFrames
import common.TextFormats
import inputs.InputFields
import nav.Navigator
import options.SettingOption
import pushfile.PushFileViews
import sections.Section
import sections.SectionTypes
import sectionui.SectionViews
import style.BrandColors
import theme.AppColors
import theme.AppDimens
import toggles.ToggleAction
import file.transfer.Completed
import file.transfer.Failed
import file.transfer.FileInfo
import upload.Pending
import file.transfer.PendingStatus
import file.transfer.UploadCheckpoint
import file.transfer.UploadStatus
import widgets.CommonViews

/**
 * Composable content blocks of several screens; [branch] picks the block and
 * [captured], [holder] and [extra] carry the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda(
    val captured: Any?,
    val holder: Any?,
    val extra: Any?,
    val branch: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes holder first and a list as captured, then hands them to the primary constructor in its
     * order, so both forms fill the same four fields.
     */
    constructor(holder: Any?, captured: List<*>?, extra: Any?, branch: Int) :
        this(captured as Any?, holder, extra, branch)

    /**
     * Here the second argument is stored as extra and the third as holder. Function1 is itself a
     * Function, so which overload a call reaches depends on the static types of its arguments.
     */
    constructor(captured: Any?, extra: Function1<*, *>?, holder: Function<*>?, branch: Int) :
        this(captured, holder as Any?, extra, branch)

    /**
     * Fills the same fields as the previous overload, but with the one-argument function that
     * becomes extra passed first.
     */
    constructor(extra: Function1<*, *>?, captured: Any?, holder: Function<*>?, branch: Int) :
        this(captured, holder as Any?, extra, branch)

    // Compiled composable lambda: invoked with the scope, the composer and the changed flags
    private val content: @Composable (Any?) -> Unit = { scope -> Content(scope) }

    /**
     * Casts the composable content lambda to a plain three-argument function and passes all three
     * arguments through unchanged. Its return value is returned as is.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)

    /**
     * Dispatches on branch. Branches 0 to 2 are drawn inline and the others delegate to a private
     * method. Any number outside 0..21 falls to the settings page rather than failing. The scope
     * is cast only in branches that need a RowScope or PaddingValues, so a wrong scope type throws
     * ClassCastException only there.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun Content(scope: Any?) {
        when (branch) {
            0 -> {
                // dropdown menu items, each with its optional icon
                val choices = captured as List<*>
                // The icon list is optional. When present it is indexed by the same position as
                // choices, so it must be at least as long. For example, three choices with a
                // two-element icon list throw on the third item.
                val icons = holder as List<Int?>?
                val onSelect = extra as (Int) -> Unit
                // onSelect receives the position, not the choice itself. remember, keyed on
                // onSelect and index, keeps the same click lambda across recompositions until
                // either changes.
                choices.forEachIndexed { index, choice ->
                    val icon = icons?.get(index)
                    // The text slot puts the icon and the choice into another lambda object and
                    // runs it through renderLambda. That object must therefore be castable to a
                    // function of composer and flags only.
                    DropdownMenuItem(
                        text = { renderLambda(p_2(4, icon, choice)) },
                        onClick = remember(onSelect, index) { { onSelect(index) } }
                    )
                }
            }
            // captured becomes the option list, extra its one-argument callback and holder a
            // no-argument action. A caller that stores them in another order fails at these casts.
            1 -> {
                // bottom sheet with a list of options
                SheetFrames.ListSheetFrame {
                    renderLambda(
                        UploadDialogLambda(captured as List<*>, extra as Function1<*, *>, holder as () -> Unit, 1)
                    )
                }
            }
            2 -> {
                // lazy list section; only the scrollable section gets the list state
                val section = captured as Section
                // holder is read as a LazyListState only when the section equals
                // SectionTypes.scrollable. For other sections holder is never touched, and the
                // section gets no list state.
                SectionViews.SectionItem(
                    Modifier.padding(horizontal = AppDimens.pagePadding),
                    section,
                    if (section == SectionTypes.scrollable) holder as LazyListState else null,
                    extra as () -> Unit
                )
            }
            // A RowScope is needed because the device row sizes its spacer with weight, which
            // exists only inside a Row.
            3 -> (scope as RowScope).renderDeviceRow()
            4 -> renderExpireRowForEntity()
            // This branch and branches 11 to 14 and 17 to 21 cast the scope to PaddingValues.
            // Their caller must therefore pass the enclosing layout's padding as the first
            // argument.
            5 -> renderBoundPhone(scope as PaddingValues)
            6 -> renderAuthorizeRow()
            7 -> renderUploadItem()
            8 -> renderGroupList()
            9 -> renderBottomSheet()
            10 -> renderExpireRow()
            11 -> renderGroupControl(scope as PaddingValues)
            12 -> renderDeviceManager(scope as PaddingValues)
            13 -> renderSelectApk(scope as PaddingValues)
            14 -> renderMobileRenewal(scope as PaddingValues)
            15 -> renderSystemChooser()
            16 -> renderReplacementSheet()
            17 -> renderSelectDevices(scope as PaddingValues)
            18 -> renderFileUpload(scope as PaddingValues)
            19 -> renderPushFileSelect(scope as PaddingValues)
            20 -> renderMessageList(scope as PaddingValues)
            21 -> renderAboutUs(scope as PaddingValues)
            else -> renderSettingOptions()
        }
    }

    /** Runs a compiled composable lambda that takes no parameters of its own. */
    @Composable
    private fun renderLambda(lambda: Any) {
        (lambda as (Composer, Int) -> Unit).invoke(currentComposer, 0)
    }

    /**
     * Draws an upload row's status action and a delete action for one FileInfo. All three when
     * expressions are used as values with no else arm, so the status type must be covered in full,
     * and a new status type needs an arm in each. The arms are tested in order. The icon when
     * checks UploadStatus before UploadCheckpoint, while the other two check them the other way
     * round, so the chosen arm would differ only if one of these types extended the other.
     */
    @Composable
    private fun renderUploadItem() {
        val onDelete = holder as (FileInfo) -> Unit
        val onAction = extra as (FileInfo) -> Unit
        val fileInfo = captured as FileInfo
        val status = fileInfo.status
        val iconRes = when (status) {
            is Pending -> R.mipmap.ic_upload_1
            is UploadStatus -> R.mipmap.ic_continue_1
            is UploadCheckpoint -> R.mipmap.ic_paused_1
            is Completed -> R.mipmap.ic_complete_1
            is PendingStatus -> R.mipmap.ic_wait_1
            is Failed -> R.mipmap.ic_fail_1
        }
        val desc = when (status) {
            is Pending -> ""
            is UploadCheckpoint -> ""
            is UploadStatus -> ""
            is Completed -> ""
            is PendingStatus -> ""
            is Failed -> ""
        }
        // Pending, UploadStatus and Completed share the active colour. UploadCheckpoint and
        // PendingStatus share the idle colour. Failed gets the error colour, the same colour as
        // the delete action below.
        val color = when (status) {
            is Pending -> AppColors.statusActiveColor
            is UploadCheckpoint -> AppColors.statusIdleColor
            is UploadStatus -> AppColors.statusActiveColor
            is Completed -> AppColors.statusActiveColor
            is PendingStatus -> AppColors.statusIdleColor
            is Failed -> AppColors.statusErrorColor
        }
        // FileUploadInvokeAction is created with 0 here for the status action and 1 below for
        // delete. Keying remember on the callback and the item gives rows for different files
        // separate handlers that survive recomposition.
        val onActionClick = remember(onAction, fileInfo) { FileUploadInvokeAction(onAction, fileInfo, 0) as () -> Unit }
        c_2.k(iconRes, desc, color, onActionClick)
        // A fixed 20 dp gap separates the status action from the delete action.
        Spacer(modifier = Modifier.size(20.dp))
        val onDeleteClick = remember(onDelete, fileInfo) { FileUploadInvokeAction(onDelete, fileInfo, 1) as () -> Unit }
        c_2.k(R.mipmap.ic_delete_1, "", AppColors.statusErrorColor, onDeleteClick)
    }

    @Composable
    private fun renderBottomSheet() {
        SheetFrames.ActionSheetFrame(null) {
            // The dialog body receives three no-argument actions, taken from captured, holder and
            // extra in that order. renderLambda then runs the body inside the action sheet frame.
            renderLambda(UploadDialogLambda(captured as () -> Unit, holder as () -> Unit, extra as () -> Unit))
        }
    }

    /**
     * Works like renderExpireRowForEntity, but the device arrives as a map. The expiry tag and the
     * settings icon are emitted in the caller's layout.
     */
    @Composable
    private fun renderExpireRow() {
        val type = extra as String
        val onSetting = holder as Function3<*, *, *, *>
        val deviceMap = captured as Map<*, *>
        // as? yields null both for a missing key and for a value of another type, such as a
        // number. Both cases then fall back to "0" in the next line.
        val expireText = deviceMap["expireTime"] as? String
        val text = TextFormats.formatExpireTime(expireText ?: "0")
        Text(
            text = text,
            modifier = Modifier
                .background(AppColors.expireTagBackground)
                .padding(start = 12.dp, top = 2.5.dp, bottom = 4.5.dp),
            color = Color.White,
            fontSize = 12.sp
        )
        // The settings handler combines the callback, the map and the type with 3. remember keys
        // on all three, so a new map or type builds a new handler.
        val onClick = remember(onSetting, deviceMap, type) { HomeRowAction(onSetting, deviceMap, type, 3) as () -> Unit }
        d_2.l(R.mipmap.ic_setting_white, Modifier.padding(end = 12.dp).clickable(onClick = onClick))
    }

    /**
     * Group control screen: a lazy list plus two dialogs, each present only while its model flag
     * holds true. If both flags are true in one frame, both dialogs are composed, the switch
     * dialog after the other.
     */
    @Composable
    private fun renderGroupControl(innerPadding: PaddingValues) {
        val navigator = extra as Navigator
        val entityId = holder as String
        val data = captured as GroupControlModel
        // The parent padding comes before the light grey background, so the background fills only
        // the area inside that padding.
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF7F8FA))) {
            // Remembering the list builder on model, id and navigator gives LazyColumn the same
            // content lambda until one of them changes.
            val listContent = remember(data, entityId, navigator) {
                o_2(data, entityId, navigator, 8) as LazyListScope.() -> Unit
            }
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), content = listContent)
        }
        if (data.showDialog.value) {
            val onGroupChosen = remember(data) { b_2(10, data) }
            d_2.y("", "", null, onGroupChosen)
        }
        if (data.showSwitchDialog.value) {
            // The group name in the confirmation is whatever nameInput holds at this
            // recomposition.
            val groupName = data.nameInput.value
            // Cancel is built from the model alone, while confirm also needs the entity id and the
            // navigator. That is why the two remember calls have different keys.
            val onCancel = remember(data) { GroupControlFlagSetter(data, 1) }
            val onConfirm = remember(data, entityId, navigator) { DialogActionInvoker(data, entityId, navigator, 7) }
            d_2.c("是否将该设备切换到", groupName, null, null, onCancel, onConfirm)
        }
    }

    /**
     * Device manager screen: the shared content plus restart, factory-reset and remark dialogs,
     * each composed while its flag on the model holds true. The screen and the dialog callbacks
     * receive the same pager state.
     */
    @Composable
    private fun renderDeviceManager(innerPadding: PaddingValues) {
        val pagerState = holder as PagerState
        val vm = captured as DeviceManagerModel
        Column(modifier = Modifier.padding(innerPadding)) {
            d_2.b(vm, extra as Navigator, pagerState)
        }
        if (vm.showRestartDialog.value) {
            // Both confirmation dialogs build their callbacks from the same two classes, told
            // apart by number: 1 and 2 for restart, 2 and 3 for factory reset.
            val onCancel = remember(vm) { DeviceManagerLambda(vm, 1) }
            val onConfirm = remember(vm, pagerState) { DeviceManagerLambda2(vm, pagerState, 2) }
            d_2.c("是否重启设备？", "预计1分钟内完成", null, null, onCancel, onConfirm)
        }
        if (vm.showFactoryDialog.value) {
            val onCancel = remember(vm) { DeviceManagerLambda(vm, 2) }
            val onConfirm = remember(vm, pagerState) { DeviceManagerLambda2(vm, pagerState, 3) }
            d_2.c("是否恢复出厂设置？", "恢复出厂后将清除该设备内的所有数据", null, null, onCancel, onConfirm)
        }
        if (vm.showRemarkDialog.value) {
            // The nick is read from the current page's device list at the first selected position.
            // For example, on page 1 with selection [2], the nick comes from the third map in page
            // 1's list.
            val currentPage = pagerState.currentPage
            val devices = vm.deviceLists[currentPage] as List<*>?
            val position = vm.selectionStates[currentPage] as SnapshotStateList<*>?
            val nickName = if (devices != null && position != null) {
                // Any failure in this lookup falls back to the same default as an absent list or
                // selection. Failures include an empty selection, an index past the end, an
                // element that is not a map, or a missing or non-string nick.
                try {
                    (devices[(position[0] as Number).toInt()] as Map<*, *>)["nick"] as String
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            // The save callback gets the model and the pager state. The nick found above goes to
            // the dialog next to it.
            val onSave = remember(vm, pagerState) { DeviceSelectionAction(vm, pagerState, 1) }
            d_2.z(nickName, onSave)
        }
    }

    /**
     * Applies the parent padding and hands the model, navigator and pager state to the shared
     * select-apk content.
     */
    @Composable
    private fun renderSelectApk(innerPadding: PaddingValues) {
        val data = captured as FileUploadSelectApkModel
        val navigator = holder as Navigator
        val pagerState = extra as PagerState
        Column(modifier = Modifier.padding(innerPadding)) {
            CommonViews.SelectApkContent(data, navigator, pagerState)
        }
    }

    /**
     * Renewal screen: a scrolling list and a pay bar aligned to the bottom of the same Box. The
     * list's 80 dp bottom padding matches the bar's height when its 40 dp pay box is the tallest
     * child (15 top + 40 + 25 bottom = 80), so the last items stay above the bar.
     */
    @Composable
    private fun renderMobileRenewal(innerPadding: PaddingValues) {
        val data = holder as MobileRenewalModel
        val devices = captured as List<*>
        val navigator = extra as Navigator
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            // The list builder is remembered on data only. The device list and the navigator do
            // not affect it.
            val listContent = remember(data) { b_2(15, data) as LazyListScope.() -> Unit }
            LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 80.dp), content = listContent)
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 25.dp)
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // price of one device times the number of devices
                val total = String.format("", data.price.intValue * devices.size)
                Text(text = "" + total, fontSize = 18.sp)
                // Unlike the other handlers, this pay action is created again on every
                // recomposition. It receives the same device list whose size sets the total.
                val onPay = DialogActionInvoker(data, devices, navigator, 11)
                Box(
                    modifier = Modifier
                        .size(150.dp, 40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(BrandColors.primary)
                        .clickable(onClick = ClickWrapper(onPay) as () -> Unit),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "", color = Color.White)
                }
            }
        }
    }

    /**
     * A fixed label followed by a horizontal list. The builder for that list takes both g4 values
     * and the model, and is remembered on all three.
     */
    @Composable
    private fun renderSystemChooser() {
        val data = extra as ChooseSytemModel
        val second = holder as g4
        val first = captured as g4
        Text(text = "需要更换的系统:", color = AppColors.labelTextColor, fontSize = 13.sp)
        val rowContent = remember(first, second, data) {
            SystemVersionListBuilder(first, data, second) as LazyListScope.() -> Unit
        }
        LazyRow(content = rowContent)
    }

    /**
     * Replacement sheet: a title bar with a close icon, a list fixed at 250 dp high, and a confirm
     * button. The same selection state object goes to both the list builder and the confirm
     * action.
     */
    @Composable
    private fun renderReplacementSheet() {
        val data = captured as ReplacementDeviceModel
        val onClose = holder as () -> Unit
        val selection = extra as MutableState<*>
        // Clipping before the background rounds only the top two corners of the white sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.DarkGray,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // The close icon is centred in a 75 dp box at the end of the title bar, so its tap
                // target is a fixed area, not the whole bar.
                Box(modifier = Modifier.align(Alignment.CenterEnd).width(75.dp)) {
                    val onCloseClick = remember(onClose) { ActionInvoker(onClose, 10) as () -> Unit }
                    d_2.l(R.mipmap.home_close, Modifier.clickable(onClick = onCloseClick).align(Alignment.Center))
                }
            }
            // The list builder is keyed on data only and takes selection along with it.
            val listContent = remember(data) { z_2(19, data, selection) as LazyListScope.() -> Unit }
            LazyColumn(modifier = Modifier.fillMaxWidth().height(250.dp), content = listContent)
            // Confirm receives the model, the close action and the selection with the number 14.
            Button(
                onClick = remember(data, onClose) { DialogActionInvoker(data, onClose, selection, 14) as () -> Unit },
                modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth().padding(horizontal = 40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = BrandColors.primary),
                content = TransferComposables.confirmButton
            )
        }
    }

    /**
     * Device selection screen in three stacked parts. First a search field bound to searchText.
     * Then a card whose list takes the remaining height through weight(1f). Last a bottom bar with
     * select-all and confirm. With entryId "replace", only the select-all icon and label are left
     * out; the surrounding clickable Row and its handler stay in place.
     */
    @Composable
    private fun renderSelectDevices(innerPadding: PaddingValues) {
        val data = captured as SelectDevicesModel
        val entryId = holder as String
        val navigator = extra as Navigator
        Column(modifier = Modifier.padding(innerPadding)) {
            // search bar
            Row(
                modifier = Modifier
                    .padding(15.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White)
                    .padding(start = 10.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                d_2.l(R.mipmap.question_search)
                // The field is controlled: it always shows searchText.value. Typed text therefore
                // appears only once SelectDevicesAction, with 2, stores it in the model.
                val onSearchChange = remember(data) { SelectDevicesAction(data, 2) as (String) -> Unit }
                TextField(
                    value = data.searchText.value,
                    onValueChange = onSearchChange,
                    modifier = Modifier.padding(0.dp).weight(1f),
                    placeholder = DeviceListComposables.searchPlaceholder,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = BrandColors.textPrimary,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            // device list card
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(vertical = 15.dp)
            ) {
                // The header row's first text takes all spare width, pushing the question icon and
                // the second text to the end.
                Row(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    androidx.compose.material.Text(
                        text = "",
                        modifier = Modifier.weight(1f),
                        color = BrandColors.textSecondary,
                        fontSize = 14.sp
                    )
                    d_2.l(R.mipmap.select_devices_question, Modifier.padding(end = 3.dp))
                    androidx.compose.material.Text(text = "", color = BrandColors.textSecondary, fontSize = 14.sp)
                }
                // Same constructor as the group control list, with 12 in place of 8, and
                // remembered on the same three kinds of keys.
                val listContent = remember(data, entryId, navigator) {
                    o_2(data, entryId, navigator, 12) as LazyListScope.() -> Unit
                }
                LazyColumn(modifier = Modifier, content = listContent)
            }
            // bottom bar
            Row(
                modifier = Modifier.background(Color.White).padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The select-all handler is remembered on the model and covers the icon, the label
                // and the padding around them.
                val onSelectAll = remember(data) { SelectDevicesCallback(data, 4) as () -> Unit }
                Row(
                    modifier = Modifier.clickable(onClick = onSelectAll).padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // replacing a device has no select-all
                    if ("replace" != entryId) {
                        // The checkbox icon follows isSelectAll.value, so it changes only when the
                        // model updates that value.
                        d_2.l(
                            if (data.isSelectAll.value) R.mipmap.checked else R.mipmap.unchecked,
                            Modifier.padding(horizontal = 10.dp)
                        )
                        androidx.compose.material.Text(text = "")
                    }
                }
                // The weighted spacer pushes the confirm button to the end of the bottom bar.
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    onClick = remember(data, navigator) { j_2(26, data, navigator) as () -> Unit },
                    modifier = Modifier.size(150.dp, 40.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = BrandColors.primary),
                    content = DeviceListComposables.confirmButton
                )
            }
        }
    }

    /**
     * File upload screen: a card showing the current file name, a percentage and a progress bar,
     * beside a tap target whose action gets the model, context and navigator. The upload list
     * comes below the card. The last call runs after the column with the isUploading flag.
     */
    @Composable
    private fun renderFileUpload(innerPadding: PaddingValues) {
        val data = captured as FileUploadModel
        val navigator = holder as Navigator
        val context = extra as Context
        // Only the top inset of the parent padding is used. The sides are a fixed 15 dp, and the
        // bottom inset is not applied.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = innerPadding.calculateTopPadding(), end = 15.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .background(Color(0xFFF8E1E1), MaterialTheme.shapes.medium)
                    .padding(start = 25.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = data.fileName.value,
                                modifier = Modifier.weight(1f),
                                color = BrandColors.textPrimary,
                                fontSize = 15.sp
                            )
                            val percent = String.format("", data.progress.value.toDouble() * 100)
                            Text(text = percent, color = BrandColors.textSecondary, fontSize = 13.sp)
                        }
                        // The bar takes the progress value directly, while the text above
                        // multiplies the same value by 100. A progress of 0.42 thus fills 42% of
                        // the bar.
                        LinearProgressIndicator(
                            progress = data.progress.value.toDouble().toFloat(),
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                        )
                    }
                    // vertical divider
                    Box(modifier = Modifier.padding(start = 25.dp).background(Color.White).size(0.5.dp, 60.dp))
                    // The pick action is remembered on the model, context and navigator, and is
                    // created with 16.
                    val onPickFile = remember(data, context, navigator) {
                        DialogActionInvoker(data, context, navigator, 16) as () -> Unit
                    }
                    Column(
                        modifier = Modifier.clickable(onClick = onPickFile).padding(25.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        d_2.l(R.mipmap.air_file_up, Modifier.padding(bottom = 3.dp))
                        Text(text = "", color = BrandColors.textPrimary, fontSize = 12.sp)
                    }
                }
            }
            d_2.i(data, navigator)
        }
        d_2.q(data.isUploading.value, "")
    }

    /**
     * Applies the parent padding and hands the model, navigator and pager state to the shared
     * select-device content.
     */
    @Composable
    private fun renderPushFileSelect(innerPadding: PaddingValues) {
        val data = captured as PushFileSelectDeviceModel
        val navigator = holder as Navigator
        val pagerState = extra as PagerState
        Column(modifier = Modifier.padding(innerPadding)) {
            PushFileViews.SelectDeviceContent(data, navigator, pagerState)
        }
    }

    /**
     * Message list with a pull-refresh indicator at the top centre. The indicator shows the
     * refreshing state while loading.value is true. The PullRefreshState comes from the caller.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderMessageList(innerPadding: PaddingValues) {
        val data = captured as MessageListModel
        val navigator = holder as Navigator
        val pullRefreshState = extra as PullRefreshState
        Box(modifier = Modifier.fillMaxSize()) {
            val listContent = remember(data, navigator) { z_2(20, data, navigator) as LazyListScope.() -> Unit }
            // Only the list gets the parent padding. The indicator aligns to the top of the
            // unpadded Box.
            LazyColumn(modifier = Modifier.padding(innerPadding), content = listContent)
            PullRefreshIndicator(
                refreshing = data.loading.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    /**
     * About screen: a cropped header image, then a column with the logo, three tappable links and
     * the version name. The image and the column are emitted directly into the caller's layout, so
     * how they are arranged depends on that layout.
     */
    @Composable
    private fun renderAboutUs(innerPadding: PaddingValues) {
        Image(
            painter = painterResource(R.mipmap.me_top),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        val data = captured as AboutUsModel
        val context = holder as Context
        val packageInfo = extra as PackageInfo
        // The column applies its background before the parent padding, so the background also
        // covers the padded area.
        Column(
            modifier = Modifier.background(BrandColors.contentBackground).fillMaxSize().padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            d_2.l(R.mipmap.about_us_logo, Modifier.padding(top = 50.dp))
            // The weighted spacer pushes the links and the version line to the bottom of the
            // column.
            Spacer(modifier = Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // All three links are built from v_2 and the context, differing only by 9, 10
                    // and 11. Each is remembered on the context.
                    val onAgreement = remember(context) { v_2(context, 9) as () -> Unit }
                    androidx.compose.material.Text(
                        text = "《用户协议》",
                        modifier = Modifier.clickable(onClick = onAgreement).padding(vertical = 10.dp),
                        color = BrandColors.textPrimary,
                        fontSize = 14.sp
                    )
                    val onSecondLink = remember(context) { v_2(context, 10) as () -> Unit }
                    androidx.compose.material.Text(
                        text = "",
                        modifier = Modifier.clickable(onClick = onSecondLink).padding(vertical = 10.dp),
                        color = BrandColors.textPrimary,
                        fontSize = 14.sp
                    )
                    val onThirdLink = remember(context) { v_2(context, 11) as () -> Unit }
                    androidx.compose.material.Text(
                        text = "",
                        modifier = Modifier.clickable(onClick = onThirdLink).padding(vertical = 10.dp),
                        color = BrandColors.textPrimary,
                        fontSize = 14.sp
                    )
                }
                // Tapping the version line runs PersonCenterAction with the model and the context.
                // The text shows packageInfo.versionName.
                val onVersionClick = remember(data, context) { PersonCenterAction(1, data, context) as () -> Unit }
                androidx.compose.material.Text(
                    text = "" + packageInfo.versionName,
                    modifier = Modifier
                        .clickable(onClick = onVersionClick)
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
                    color = BrandColors.textSecondary,
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * Device row drawn inside the caller's Row: logo, a column with nick, expiry and id, then
     * delete and exchange icons pushed to the end by a weighted spacer.
     */
    @Composable
    private fun RowScope.renderDeviceRow() {
        val onExchange = holder as (DeviceEntity) -> Unit
        val onDelete = extra as (DeviceEntity) -> Unit
        val entity = captured as DeviceEntity
        d_2.l(R.mipmap.login_logo, Modifier.size(40.dp))
        Column(modifier = Modifier.padding(start = 10.dp)) {
            Text(text = entity.nick, color = AppColors.deviceNameColor, fontSize = 14.sp)
            val expireTime = entity.expireTime
            // A null expiry uses a different fallback here than in the two expire tag rows, which
            // format "0".
            Text(
                text = TextFormats.formatExpireTime(expireTime ?: ""),
                color = AppColors.deviceInfoColor,
                fontSize = 12.sp
            )
            Text(text = "" + entity.id, color = AppColors.deviceInfoColor, fontSize = 12.sp)
        }
        Spacer(modifier = Modifier.weight(1f))
        // Delete and exchange share DeviceEntityClickAction, with 5 and 6. Each is remembered on
        // its own callback and the entity.
        val onDeleteClick = remember(onDelete, entity) { DeviceEntityClickAction(5, entity, onDelete) as () -> Unit }
        d_2.l(R.mipmap.device_manager_delete, Modifier.padding(horizontal = 10.dp).clickable(onClick = onDeleteClick))
        val onExchangeClick = remember(onExchange, entity) {
            DeviceEntityClickAction(6, entity, onExchange) as () -> Unit
        }
        d_2.l(R.mipmap.authorization_exchange, Modifier.clickable(onClick = onExchangeClick))
    }

    /**
     * Same tag and settings icon as renderExpireRow, but it reads the expiry from a DeviceEntity.
     * The click is built with DeviceActionCallback and 1.
     */
    @Composable
    private fun renderExpireRowForEntity() {
        val type = extra as String
        val onSetting = holder as Function3<*, *, *, *>
        val device = captured as DeviceEntity
        val expireTime = device.expireTime
        Text(
            text = TextFormats.formatExpireTime(expireTime ?: "0"),
            modifier = Modifier
                .background(AppColors.expireTagBackground)
                .padding(start = 12.dp, top = 2.5.dp, bottom = 4.5.dp),
            color = Color.White,
            fontSize = 12.sp
        )
        val onClick = remember(onSetting, device, type) { DeviceActionCallback(onSetting, device, type, 1) as () -> Unit }
        d_2.l(R.mipmap.ic_setting_white, Modifier.padding(end = 12.dp).clickable(onClick = onClick))
    }

    /**
     * Scrollable page with a label and a code input. The input state, change callback and action
     * all come from the caller.
     */
    @Composable
    private fun renderBoundPhone(innerPadding: PaddingValues) {
        val onValueChange = extra as Function1<*, *>
        val inputState = captured as MutableState<*>
        val onAction = holder as () -> Unit
        // Padding comes after verticalScroll, so the inset area scrolls with the content. The page
        // background is drawn only inside that padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .background(AppColors.pageBackground)
        ) {
            Text(text = "已经绑定手机号：", color = BrandColors.textPrimary, fontSize = 13.sp)
            InputFields.CodeInputField(
                "", true, "", onValueChange, inputState, onAction, "", false,
                modifier = Modifier.padding(start = 10.dp, end = 10.dp).height(56.dp)
            )
        }
    }

    @Composable
    private fun renderAuthorizeRow() {
        // captured is read only in selection mode, as the collection of selected ids. For example,
        // with selected ids [7, 9], the item with id 9 shows the checked mark.
        val item = extra as AuthorizeDeviceEntity
        val type = holder as String
        // type "1" shows a selection mark in front of the card
        if (type == "1") {
            d_2.l(if ((captured as List<*>).contains(item.id)) R.mipmap.checked else R.mipmap.unchecked)
            Spacer(modifier = Modifier.size(10.dp))
        }
        // Four info rows, with a divider after the first. The first, third and fourth use
        // DeviceDetailRowContent with 0, 1 and 2.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = 5.dp, bottom = 5.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            CommonViews.InfoRow { renderLambda(DeviceDetailRowContent(item, 0)) }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp)
                    .height(1.dp)
                    .background(AppColors.authorizeDividerColor)
            )
            // Unlike the other three rows, this one also receives the type.
            CommonViews.InfoRow { renderLambda(ComposeContentLambda(3, type, item)) }
            Spacer(modifier = Modifier.height(5.dp))
            CommonViews.InfoRow { renderLambda(DeviceDetailRowContent(item, 1)) }
            Spacer(modifier = Modifier.height(5.dp))
            CommonViews.InfoRow { renderLambda(DeviceDetailRowContent(item, 2)) }
        }
    }

    /**
     * An empty list shows EmptyState.EmptyView. Otherwise a full-size lazy list is drawn, with its
     * builder remembered on the items and both callbacks.
     */
    @Composable
    private fun renderGroupList() {
        val onDeviceRemoveAll = holder as Function1<*, *>
        val onItemSelected = extra as Function1<*, *>
        val items = captured as List<*>
        if (items.isEmpty()) {
            EmptyState.EmptyView()
        } else {
            val listContent = remember(items, onItemSelected, onDeviceRemoveAll) {
                DeviceListContent(items, 1, onItemSelected, onDeviceRemoveAll) as LazyListScope.() -> Unit
            }
            LazyColumn(modifier = Modifier.fillMaxSize(), content = listContent)
        }
    }

    /**
     * Settings page of three rounded cards, all filled from SettingOption.listFor. In the first
     * two cards, each row has a switch whose state comes from checkedMap. The third card has
     * clickable rows with an arrow.
     */
    @Composable
    private fun renderSettingOptions() {
        val checkedMap = captured as Map<*, *>
        val onCheckedChange = extra as Function1<*, *>
        val onItemClick = holder as () -> Unit
        Column(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Column(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                ) {
                    SettingOption.listFor("").forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item.title, modifier = Modifier.weight(1f))
                            // A missing key or a null value counts as unchecked. A value that is
                            // not a Boolean throws on the cast.
                            val checked = (checkedMap[item] as Boolean?) ?: false
                            // The switch is controlled. A toggle goes to onCheckedChange through
                            // ToggleAction with 0, and shows only once the caller passes a
                            // checkedMap holding the new value.
                            val onToggle = remember(onCheckedChange, item) {
                                ToggleAction(onCheckedChange, item, 0) as (Boolean) -> Unit
                            }
                            Switch(
                                checked = checked,
                                onCheckedChange = onToggle,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = Color(0xFFF63E1A),
                                    checkedBorderColor = Color.Transparent,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = Color(0xFFE9E9EB),
                                    uncheckedBorderColor = Color.Transparent
                                )
                            )
                        }
                        // Dividers go only between rows. The last index is skipped, so n items get
                        // n - 1 dividers.
                        if (index != SettingOption.listFor("").lastIndex) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(horizontal = 12.dp)
                                    .background(AppColors.settingDividerColor)
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                ) {
                    SettingOption.listFor("").forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item.title, modifier = Modifier.weight(1f))
                            val checked = (checkedMap[item] as Boolean?) ?: false
                            val onToggle = remember(onCheckedChange, item) {
                                // Identical to the first card except that ToggleAction is created
                                // with 1 instead of 0.
                                ToggleAction(onCheckedChange, item, 1) as (Boolean) -> Unit
                            }
                            Switch(
                                checked = checked,
                                onCheckedChange = onToggle,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = Color(0xFFF63E1A),
                                    checkedBorderColor = Color.Transparent,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = Color(0xFFE9E9EB),
                                    uncheckedBorderColor = Color.Transparent
                                )
                            )
                        }
                        if (index != SettingOption.listFor("").lastIndex) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(horizontal = 12.dp)
                                    .background(AppColors.settingDividerColor)
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                ) {
                    SettingOption.listFor("").forEachIndexed { index, item ->
                        val onClick = remember(onItemClick) { ActionInvoker(onItemClick, 12) as () -> Unit }
                        Row(
                            modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item.title, modifier = Modifier.weight(1f))
                            val colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = Color(0xFFF63E1A),
                                checkedBorderColor = Color.Transparent,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = Color(0xFFE9E9EB),
                                uncheckedBorderColor = Color.Transparent
                            )
                            val noOp = remember { NavigationLambda(25) as (Boolean) -> Unit }
                            // invisible, disabled switch keeps the row height equal to the other rows
                            Switch(
                                checked = false,
                                onCheckedChange = noOp,
                                modifier = Modifier.alpha(0f),
                                enabled = false,
                                colors = colors
                            )
                            // The arrow icon follows the invisible switch at the end of the row.
                            d_2.l(R.mipmap.cell_arrow)
                        }
                        if (index != SettingOption.listFor("").lastIndex) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(horizontal = 12.dp)
                                    .background(AppColors.settingDividerColor)
                            )
                        }
                    }
                }
            }
        }
    }
}
