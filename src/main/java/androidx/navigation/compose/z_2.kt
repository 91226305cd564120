/*
 * Packs many small callbacks used by login, device, store, account, payment, message and video
 * screens into one Function1, choosing the body by the integer in a. Each body casts the two
 * captured values b and c and the call argument o to the types it needs. Most bodies return Unit
 * after updating a view model, a state holder, a list, or navigation options. The others return
 * whatever l0_2, i0_2(), i_2 or the sequence helper produce. There is no shared state between
 * cases apart from the captured objects, so the same instance always runs the same branch.
 */
package androidx.navigation.compose

import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.l0_2
import androidx.compose.animation.i_2
import androidx.compose.foundation.lazy.grid.f0_2
import androidx.compose.runtime.g4
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.w3_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.x0_2
import androidx.lifecycle.x_2

import com.bumptech.glide.d_2
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.model.entity.Screenshot
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.EnvironmentType
import com.zenbero.app.core.utils.ImageSaver
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.device.view.DeviceTabItemContent
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.feature.setting.viewmodel.UpdateAccountAuthAction
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.home.DeviceControlModel
import com.zenbero.app.home.HomeLifecycleObserver
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.home.NavHostInvoker
import com.zenbero.app.home.RenameDeviceAction
import com.zenbero.app.home.group.GroupDetailModel
import com.zenbero.app.home.group.GroupItemContent
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.login.OneKeyLoginAction
import com.zenbero.app.login.QqLoginRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zenbero.app.me.MeInputSingletons
import com.zenbero.app.me.MeListContent
import com.zenbero.app.me.buy.BuyItemContent
import com.zenbero.app.me.buy.ClipboardCopyAction
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.PaymentOrderModel
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.change.ReplacementDeviceModel
import com.zenbero.app.me.message.MessageComposables
import com.zenbero.app.me.message.MessageListModel
import com.zenbero.app.personCenter.ConfirmedRequestAction
import com.zenbero.app.personCenter.NavigateBackAction
import com.zenbero.app.personCenter.PersonCenterModel
import com.zenbero.app.video.view.GroupListCallback
import com.zenbero.app.video.view.VideoPlayActionFunction
import com.zenbero.app.video.view.VideoPlayActivity
import com.zenbero.app.video.viewmodel.SaveScreenshotAction
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import com.zenbero.app.video.viewmodel.VideoPlayNewViewModel

import devicemenu.DeviceMenuItem
import grouptab.GroupTabItem

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import kotlinx.coroutines.flow.p1
import kotlinx.coroutines.i0_2

import app.nav.NavigationLambda
import loadstate.EmptyState
import loadstate.SuccessState

import navigation.AnimationOptions
import navigation.NavigationController
import navigation.NavigationDestination
import navigation.NavigationGraph
import navigation.NavigationHierarchy
import navigation.NavigationHostController
import navigation.NavigationOptionsBuilder
import navigation.PopUpToOptions

/**
 * Function object shared by several screens: [a] selects the body to run,
 * [b] and [c] hold the two values it captured.
 */
class z_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function1<Any?, Any?> {

    /**
     * Each branch trusts that b, c and o match the types its case casts them to; a mismatch throws
     * ClassCastException at the cast. Any a outside 0 to 26, negatives included, falls into the
     * navigation-options branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> {
                val state = b as g4
                val host = c as h_2
                // The argument o is ignored here; the result is whatever l0_2 builds from the
                // captured state and host with the constant 12.
                l0_2(12, state, host)
            }
            1 -> {
                val navController = b as NavigationHostController
                val owner = c as x_2
                // The owner comparison uses equals, so calling again with the same owner leaves
                // the registration untouched.
                val navState = navController.state
                val observer = navState.lifecycleObserver
                // Move the observer from the previous lifecycle owner to the new one
                if (owner != navState.lifecycleOwner) {
                    // The safe calls skip this step when no owner was stored yet, for example on
                    // the first call, so there is nothing to detach.
                    navState.lifecycleOwner?.lifecycle?.c(observer)
                    navState.lifecycleOwner = owner
                    owner.lifecycle.a(observer)
                }
                i0_2()
            }
            2 -> {
                // A null maximum means no limit; otherwise longer input is cut, e.g. maxLength 5
                // turns "abcdefg" into "abcde", while "abc" or an empty string pass unchanged.
                val maxLength = b as Int?
                val textState = c as t1_2
                val text = o as String
                if (maxLength != null) {
                    textState.value = if (text.length > maxLength) text.take(maxLength) else text
                } else {
                    textState.value = text
                }
                Unit
            }
            3 -> {
                val model = b as LoginViewModel
                val onNavigateToMain = c as Function1<Any?, Unit>
                // Only the exact value 1 selects DEBUG; 0, 2 or any other integer selects RELEASE,
                // and the environment is set before the dialog flag and the navigation callback.
                if ((o as Int) == 1) {
                    ApiEnvConfig.setEnvType(EnvironmentType.DEBUG)
                } else {
                    ApiEnvConfig.setEnvType(EnvironmentType.RELEASE)
                }
                model.showEnvDialog.l(null, false)
                onNavigateToMain.invoke(true)
                Unit
            }
            4 -> {
                val updateState = b as x0_2
                val model = c as LoginViewModel
                // A null Auth does nothing at all; otherwise updateState runs before handleAuth,
                // so that order is kept on every non-null result.
                val auth = o as Auth?
                if (auth != null) {
                    updateState.invoke()
                    model.handleAuth(auth)
                }
                Unit
            }
            5 -> {
                val device = b as DeviceEntity?
                val onMenuItemClick = c as Function1<Any?, Unit>
                val gridScope = o as f0_2
                // With tag 13 the full enum count is used; a null device or any other tag drops
                // VEPHONE_NEW and VEPHONE_PAD_MODE, giving entries.size minus 2, because each enum
                // constant appears once.
                val size = if (device != null && device.roomVersionTag == 13) {
                    DeviceMenuItem.entries.size
                } else {
                    DeviceMenuItem.entries.filter {
                        it != DeviceMenuItem.VEPHONE_NEW && it != DeviceMenuItem.VEPHONE_PAD_MODE
                    }.size
                }
                // The same count feeds f0_2.c, so the content lambda is asked for indices 0 up to
                // that size minus 1.
                val content = DeviceTabItemContent(0, onMenuItemClick)
                f0_2.c(gridScope, size, u_2(-446852484, content, true))
                Unit
            }
            6 -> {
                val model = b as DeviceControlViewModel
                val nick = c as String
                val deviceFlow = model.device
                val value = deviceFlow.value as DeviceEntity?
                if (value != null) {
                    // Only the nick changes; copy keeps every other field, and when the flow holds
                    // null nothing is written.
                    deviceFlow.k(value.copy(nick = nick))
                }
                Unit
            }
            7 -> {
                val model = b as SettingViewModel
                val account = c as AccountEntity
                val auth = o as Auth?
                if (auth != null) {
                    val dialogFlow = model.bindDialogVisible
                    // Status 1 leads to the bind-mobile route with the token appended, e.g. token
                    // "abc" gives "auth/bindMobile?token=abc"; any other status takes the update
                    // path.
                    if (auth.status == 1) {
                        dialogFlow.l(null, false)
                        model.openRoute("auth/bindMobile?token=" + auth.token)
                    } else {
                        // UpdateAccountAuthAction receives the auth, the account and the model;
                        // onAuthFinished is then called right away, without waiting on that
                        // action.
                        i0_2.i(w0_2.h(model), null, null, UpdateAccountAuthAction(auth, account, model, null), 3)
                        dialogFlow.l(null, false)
                        model.onAuthFinished()
                    }
                }
                Unit
            }
            8 -> {
                val model = b as DeviceStoreViewModel
                // A null device list leaves all states untouched; specId may be null, and then
                // only a menu whose first spec id is also null matches.
                val specId = c as String?
                val devices = o as List<*>?
                if (devices != null) {
                    // loadStates and specDevices are read by the same index as menus, so the three
                    // lists must stay the same length and order.
                    val loadStates = model.loadStates
                    (model.menus.value as Iterable<*>).forEachIndexed { index, item ->
                        val menu = item as DeviceMenuEntity
                        // Every menu is checked, and each menu needs at least one child, because
                        // children[0] throws on an empty list.
                        if (specId == (menu.children[0] as DeviceSpecEntity).deviceSpecId) {
                            // An empty list marks that menu's slot EmptyState and any non-empty
                            // one SuccessState; in both cases the list itself is then passed to
                            // the matching specDevices slot.
                            if (devices.isEmpty()) {
                                ((loadStates.value as List<*>)[index] as p1).l(null, EmptyState)
                            } else {
                                ((loadStates.value as List<*>)[index] as p1).l(null, SuccessState)
                            }
                            ((model.specDevices.value as List<*>)[index] as p1).l(null, devices)
                        }
                    }
                }
                Unit
            }
            9 -> {
                val model = b as DeviceControlModel
                // A null name counts as cancelling and only sets the dialog state to false.
                val dialogState = model.renameDialogVisible
                val deviceId = c as String
                val name = o as String?
                if (name != null) {
                    // A blank name such as "   " only shows the message and leaves the dialog
                    // state as it is.
                    if (name.trim().isEmpty()) {
                        d_2.a0("名称不能为空")
                    } else {
                        // The name goes to RenameDeviceAction as typed, without trimming; the
                        // dialog state is set to false after the action is handed off.
                        i0_2.i(w0_2.h(model), null, null, RenameDeviceAction(deviceId, name, model, null), 3)
                        (dialogState as w3_2).value = false
                    }
                } else {
                    (dialogState as w3_2).value = false
                }
                Unit
            }
            10 -> {
                val lifecycleOwner = b as x_2
                val viewModel = c as HomePageModel
                // The observer is built with variant 0 around the home model and passed to the
                // owner's lifecycle before i_2 is called with the same owner, observer and model.
                val observer = HomeLifecycleObserver(0, viewModel)
                lifecycleOwner.lifecycle.a(observer)
                i_2(lifecycleOwner, observer, viewModel, 4)
            }
            11 -> {
                val model = b as GroupDetailModel
                val onDeviceClick = c as Function1<Any?, Unit>
                val listScope = o as androidx.compose.foundation.lazy.z_2
                // The item count is read once from model.devices, so it reflects the list size at
                // the moment the lambda runs.
                val size = model.devices.size
                val content = GroupItemContent(1, model, onDeviceClick)
                androidx.compose.foundation.lazy.z_2.a(listScope, size, null, u_2(150893117, content, true), 6)
                Unit
            }
            12 -> {
                val model = b as LoginPageModel
                val navController = c as NavigationHostController
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK; a cancelled or failed result, or null intent data,
                // does nothing.
                if (result.resultCode == -1) {
                    val data = result.data
                    // The one-key extra takes priority: when it is present, the openid and
                    // access_token extras are never read.
                    val oneKeyResult = data?.getStringExtra("oneKeyLoginResult")
                    if (oneKeyResult != null) {
                        val onSuccess = NavHostInvoker(navController, 3)
                        model.viewModelScope.launch { OneKeyLoginAction(oneKeyResult, model, onSuccess).process() }
                    } else {
                        // The QQ path is taken only when both openid and access_token are present;
                        // if either is missing, nothing happens.
                        val openid = data?.getStringExtra("openid")
                        val accessToken = data?.getStringExtra("access_token")
                        if (openid != null && accessToken != null) {
                            val onSuccess = NavHostInvoker(navController, 4)
                            model.viewModelScope.launch { QqLoginRequest(accessToken, model, onSuccess) }
                        }
                    }
                }
                Unit
            }
            13 -> {
                val openSettingChangeDialog = b as t1_2
                val meButtons = c as List<*>
                val listScope = o as androidx.compose.foundation.lazy.z_2
                val content = MeListContent(openSettingChangeDialog, meButtons, 0)
                // MeListContent receives the dialog state and the button list, and is passed to b
                // once, ahead of the fixed-count block.
                androidx.compose.foundation.lazy.z_2.b(listScope, u_2(-1410837236, content, true))
                // A fixed 100 items follow the single header item (the holder's item lambda; placeholderItem exists nowhere).
                androidx.compose.foundation.lazy.z_2.a(listScope, 100, null, MeInputSingletons.deviceListContent, 6)
                Unit
            }
            14 -> {
                val meButtons = b as List<*>
                val hideDialog = c as Ref.ObjectRef<*>
                val gridScope = o as f0_2
                // One content slot for each button in the list, so an empty list gives a count of
                // 0.
                val size = meButtons.size
                val content = BuyItemContent(meButtons, hideDialog)
                f0_2.c(gridScope, size, u_2(-1106168614, content, true))
                Unit
            }
            15 -> {
                val apps = b as List<*>
                val viewModel = c as FileUploadSelectApkModel
                val gridScope = o as f0_2
                // Variant 2 of GroupItemContent receives the app list and the upload model; the
                // count follows apps.size.
                val size = apps.size
                val content = GroupItemContent(2, apps, viewModel)
                f0_2.c(gridScope, size, u_2(2059073251, content, true))
                Unit
            }
            16 -> {
                val model = b as PaymentOrderModel
                val navController = c as NavigationHostController
                val resultCode = o as Int
                // Only 0 counts as success; the loading indicator is hidden either way. A failure
                // shows the code, for example "支付失败 3".
                (model.loadingVisible as w3_2).value = false
                if (resultCode == 0) {
                    // Navigation to the "main" route happens before the success message is shown.
                    NavigationController.navigateTo(navController, "main")
                    d_2.b0("购买成功")
                } else {
                    d_2.a0("支付失败 $resultCode")
                }
                Unit
            }
            17 -> {
                val model = b as PaymentOrderModel
                val scope = c as kotlinx.coroutines.d0_2
                val content = o as String
                (model.loadingVisible as w3_2).value = false
                // The loading state is set to false before the copy action is handed off, so it is
                // reset even when o is an empty string.
                i0_2.i(scope, kotlinx.coroutines.internal.q.a, null, ClipboardCopyAction(content, null), 2)
                Unit
            }
            18 -> {
                val model = b as AuthorizationRecordModel
                val pagerState = c as androidx.compose.foundation.pager.s0_2
                val selectedTab = o as String
                (model.selectedTab as w3_2).value = selectedTab
                // The tab is stored first, and loadPage then receives pagerState.j(), so loading
                // sees the new tab.
                model.loadPage(pagerState.j())
                Unit
            }
            19 -> {
                val model = b as ReplacementDeviceModel
                val dialogState = c as t1_2
                val listScope = o as androidx.compose.foundation.lazy.z_2
                // Variant 3 of GroupItemContent receives the model and the dialog state; the count
                // is model.devices.size.
                val size = model.devices.size
                val content = GroupItemContent(3, model, dialogState)
                androidx.compose.foundation.lazy.z_2.a(listScope, size, null, u_2(-1043793583, content, true), 6)
                Unit
            }
            20 -> {
                val viewModel = b as MessageListModel
                val navController = c as NavigationHostController
                val listScope = o as androidx.compose.foundation.lazy.z_2
                // Variant 7 of GroupItemContent receives the view model and the nav controller;
                // the count comes from the current messages value.
                val size = ((viewModel.messages as w3_2).value as List<*>).size
                val content = GroupItemContent(7, viewModel, navController)
                androidx.compose.foundation.lazy.z_2.a(listScope, size, null, u_2(1045744502, content, true), 6)
                // emptyItem is passed to b only when the count is 0, so it never appears next to
                // real messages.
                if (size == 0) {
                    androidx.compose.foundation.lazy.z_2.b(listScope, MessageComposables.emptyItem)
                }
                Unit
            }
            21 -> {
                val model = b as PersonCenterModel
                val navController = c as NavigationHostController
                val confirmed = o as Boolean
                (model.dialogVisible as w3_2).value = false
                // A false result only sets the dialog state to false; true also hands
                // ConfirmedRequestAction off together with NavigateBackAction variant 1.
                if (confirmed) {
                    val onSuccess = NavigateBackAction(navController, 1)
                    i0_2.i(w0_2.h(model), null, null, ConfirmedRequestAction(model, onSuccess, null), 3)
                }
                Unit
            }
            22 -> {
                // The model's groups list is cleared and refilled in place, so anything holding
                // that list sees the new content.
                val groups = (b as VePhoneViewModel).groups
                val onLoaded = c as GroupListCallback
                val list = o as List<*>?
                if (list != null) {
                    // A null list leaves the old groups and skips the callback; an empty list
                    // clears them and still calls onLoaded.
                    groups.clear()
                    // Only the first group starts out checked
                    list.forEachIndexed { index, item ->
                        val group = item as DeviceGroup
                        // The same DeviceGroup objects are stored, so isChecked is changed on the
                        // instances from the argument list.
                        group.isChecked = index == 0
                        groups.add(group)
                    }
                    // The callback runs only after all groups are added.
                    onLoaded.invoke()
                }
                Unit
            }
            23 -> {
                val model = b as VideoPlayNewViewModel
                val activity = c as VideoPlayActivity
                val screenshot = o as Screenshot?
                if (screenshot != null) {
                    val screenshotData = screenshot.screenshotData
                    if (screenshotData != null) {
                        // Only the first screenshot entry is used; a null screenshot, null data,
                        // an empty list or a null url ends the step silently.
                        val entity = screenshotData.firstOrNull()
                        if (entity != null) {
                            val url = entity.url
                            if (url != null) {
                                val saver = ImageSaver()
                                // A new ImageSaver is created for each screenshot and handed to
                                // SaveScreenshotAction along with the url and the activity.
                                i0_2.i(w0_2.h(model), null, null, SaveScreenshotAction(saver, url, activity, null), 3)
                            }
                        }
                    }
                }
                Unit
            }
            24 -> {
                val model = b as VideoPlayNewViewModel
                val function = c as VideoPlayActionFunction
                val list = o as List<*>?
                if (list != null) {
                    // The device list is rebuilt from scratch each time a non-null list arrives;
                    // null keeps the old list and skips the callback.
                    model.devices.clear()
                    for (item in list) {
                        val entity = item as DeviceEntity
                        // Every device whose id equals currentDeviceId is marked selected, so none
                        // are when no id matches and several are when ids repeat.
                        val selected = entity.id == model.currentDeviceId
                        // New entities copy only icon, id, nick, cloudAuth and cloudDev and set
                        // isSelected; every other field takes its constructor default.
                        model.devices.add(
                            DeviceEntity(
                                icon = entity.icon,
                                id = entity.id,
                                nick = entity.nick,
                                isSelected = selected,
                                cloudAuth = entity.cloudAuth,
                                cloudDev = entity.cloudDev
                            )
                        )
                    }
                    // The callback runs once, after the whole list has been rebuilt.
                    function.invoke()
                }
                Unit
            }
            25 -> {
                val model = b as VideoPlayNewViewModel
                val function = c as VideoPlayActionFunction
                val list = o as List<*>?
                if (list != null) {
                    // A null list keeps the current tabs and skips the callback; an empty list
                    // clears them and still calls it.
                    model.groups.clear()
                    // The device count becomes text for the tab, e.g. 7 gives "7", and only index
                    // 0 starts selected.
                    list.forEachIndexed { index, item ->
                        val group = item as DeviceGroup
                        model.groups.add(
                            GroupTabItem(group.id, group.deviceCount.toString(), group.nick, index == 0)
                        )
                    }
                    // The callback fires only after every tab has been added.
                    function.invoke()
                }
                Unit
            }
            // The captured flag, the captured value and the argument are passed as they are, and
            // its result is returned.
            26 -> `SequencesKt___SequencesKt$minus$1`.a(b as Ref.BooleanRef, c, o)
            else -> {
                // This branch adjusts the options builder that o carries for a navigation to the
                // destination in b.
                val destination = b as NavigationDestination
                val navState = (c as NavigationController).state
                val navOptions = o as NavigationOptionsBuilder
                val animLambda = NavigationLambda(16)
                val animOptions = AnimationOptions()
                // -1 is set first so that NavigationLambda(16) sees these values and may replace
                // them before they are copied.
                animOptions.enter = -1
                animOptions.exit = -1
                animLambda.invoke(animOptions)
                val options = navOptions.options
                // Both animation values are copied from AnimationOptions after the lambda ran, so
                // the builder holds the final pair.
                options.enterAnim = animOptions.enter
                options.exitAnim = animOptions.exit
                // Non-graph destinations get only the animation values; pop-up settings stay
                // untouched.
                if (destination is NavigationGraph) {
                    // Pop up to the root start destination unless the current destination's parent is in this graph's hierarchy
                    val iterator = NavigationHierarchy.hierarchy(destination).iterator()
                    // When there is no current destination, its parent is null, so no hierarchy
                    // item can match and the pop-up settings are applied.
                    var parentFound = false
                    while (iterator.hasNext()) {
                        val item = iterator.next() as NavigationDestination
                        val current = navState.currentDestination()
                        // The current destination is read again on every step, and the loop stops
                        // at the first match.
                        if (item == current?.parent) {
                            parentFound = true
                            break
                        }
                    }
                    if (!parentFound) {
                        val graph = navState.graph()
                        // The sequence starts at the root graph and steps with
                        // NavigationLambda(20) until it returns null; last() takes the final
                        // element, whose id becomes the pop-up target.
                        val startId = generateSequence(
                            graph as NavigationDestination,
                            NavigationLambda(20) as (NavigationDestination) -> NavigationDestination?
                        ).last().impl.id
                        val popUpToLambda = NavigationLambda(17)
                        // The target id is set before the pop-up options are built, and inclusive
                        // comes only from what NavigationLambda(17) leaves in PopUpToOptions.
                        navOptions.popUpToId = startId
                        val popUpTo = PopUpToOptions()
                        popUpToLambda.invoke(popUpTo)
                        navOptions.popUpToInclusive = popUpTo.inclusive
                    }
                }
                Unit
            }
        }
    }
}
