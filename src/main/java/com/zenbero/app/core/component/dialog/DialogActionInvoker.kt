/*
 * Runs one of many small UI actions, picked by an integer id, from three untyped arguments
 * captured when the invoker is built. Each call to invoke casts the arguments to the types its
 * branch expects, reads any mutable state at that moment, and then forwards to callbacks,
 * permission requests, navigation or coroutines on a view model or lifecycle scope. The branches
 * share no state with each other. Branches 0 through 17 are listed explicitly, and any other id
 * falls through to the final branch, which updates from app settings.
 */
package com.zenbero.app.core.component.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.j_2
import app.callback.MultiCallback
import com.bumptech.glide.d_2
import com.zenbero.app.NNApplication
import com.zenbero.app.RouteNavigationAction
import com.zenbero.app.core.utils.ImageSaver
import com.zenbero.app.feature.home.view.CacheCleanupAction
import com.zenbero.app.feature.main.view.InitAppLambda
import com.zenbero.app.home.ApkDownloadTask
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupEditAction
import com.zenbero.app.login.BindPhoneLogin
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.MobileRenewalModel
import com.zenbero.app.me.buy.NewUserPurchaseModel
import com.zenbero.app.me.buy.RenewalOrderCreator
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel
import com.zenbero.app.me.change.ReplacementDeviceModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.setting.AboutUsModel
import com.zenbero.app.setting.ApkDownloadCoroutine
import com.zenbero.app.setting.ApkDownloadLambda
import com.zenbero.app.setting.AppSettingModel
import devicemenu.DeviceMenuAction
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import password.PasswordAction
import permissionrequest.PermissionRequest
import permissions.PermissionGrants
import permissions.PermissionUtils
import app.ui.util.AppUtils

/**
 * Zero-argument action whose behaviour is selected by [id]; the three arguments are
 * interpreted differently for each case.
 */
class DialogActionInvoker(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val id: Int
) : () -> Unit {
    /**
     * The casts are unchecked, so arguments that do not match the types a branch expects fail with
     * ClassCastException when they are cast or first used, not when the invoker is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any id not listed, such as 18 or -1, takes the else branch, so it is read as an
        // AppSettingModel update and not ignored.
        when (id) {
            // Reads both int states when invoke runs, not when the invoker was built, so the
            // callback gets the latest values, for example (3, 7) if the states hold 3 and 7 at
            // click time.
            0 -> {
                val function = firstArg as (Int, Int) -> Unit
                val state1 = secondArg as MutableIntState
                val state2 = thirdArg as MutableIntState
                function.invoke(state1.intValue, state2.intValue)
            }
            1 -> {
                val onLaunch = firstArg as (Any?) -> Unit
                val launcher = secondArg as ManagedActivityResultLauncher<Intent, *>
                val context = thirdArg as Context
                // Wraps the launcher and context together and hands the result to the caller's
                // callback instead of launching anything here.
                onLaunch.invoke(j_2(4, launcher, context))
            }
            2 -> {
                val context = firstArg as Context
                val onSuccess = secondArg as () -> Unit
                val onLoadingChange = thirdArg as (Boolean) -> Unit
                // When READ_PHONE_STATE is already granted, onSuccess runs at once and the loading
                // callback is never touched.
                if (PermissionGrants.hasPermissions(
                        context,
                        PermissionUtils.toPermissionList("android.permission.READ_PHONE_STATE")
                    )
                ) {
                    onSuccess.invoke()
                } else {
                    // Sets loading to true before the request starts, and both callbacks are
                    // passed to the permission callback that handles the outcome.
                    onLoadingChange.invoke(true)
                    PermissionRequest(context).run {
                        setPermissions(listOf("android.permission.READ_PHONE_STATE"))
                        setCallback(
                            MultiCallback(18, onLoadingChange, onSuccess))
                    }
                }
            }
            3 -> {
                val callback = firstArg as (DeviceMenuAction, Context) -> Unit
                val action = secondArg as DeviceMenuAction
                val context = thirdArg as Context
                callback.invoke(action, context)
            }
            // The init coroutine needs the NNApplication instance itself, so the context must be
            // that object and not just any Context.
            4 -> {
                val context = firstArg as Context
                val owner = secondArg as LifecycleOwner
                val callback = thirdArg as (NNApplication?) -> Unit
                (context as? NNApplication).also {
                    // A context that is not an NNApplication, such as an Activity, only logs an
                    // error, and the callback is never called.
                    if (it == null) {
                        Log.e("InitError", "无法获取 NNApplication 实例")
                    } else {
                        // Runs in the owner's lifecycleScope, so the work is cancelled when that
                        // owner is destroyed.
                        owner.lifecycleScope.launch(block = InitAppLambda(it, callback, null))
                    }
                }
            }
            5 -> {
                val action = firstArg as PasswordAction?
                val onPassword = secondArg as () -> Unit
                val onNavigate = thirdArg as () -> Unit
                // Only PWD_UPDATE runs onPassword; any other value, null included, runs
                // onNavigate.
                if (action == PasswordAction.PWD_UPDATE) {
                    onPassword.invoke()
                } else {
                    onNavigate.invoke()
                }
            }
            6 -> {
                // The URL is held in a shared ObjectRef and read at invoke time, so a value
                // written after the invoker was built is still seen.
                val ref = firstArg as Ref.ObjectRef<String>
                val context = secondArg as Context
                val model = thirdArg as HomePageModel
                if (ref.element.isNotEmpty()) {
                    // Downloads are saved to and installed from one fixed file under the app's
                    // external files directory.
                    val file = File(context.getExternalFilesDir(null), "exampleapp.apk")
                    // When the model's state equals 200, the file already at that path is
                    // installed with no download; any other value starts a new download into the
                    // same file.
                    if ((model.scrollIndexState as MutableIntState).intValue == 200) {
                        AppUtils.installApk(context, file)
                    } else {
                        val url = ref.element
                        // The third argument differs per caller: 2 here, 3 in the about branch and
                        // 4 in the settings branch.
                        val onCompleteAction = CacheCleanupAction(context, file, 2)
                        model.viewModelScope.launch(
                            block = ApkDownloadTask(
                                ImageSaver(),
                                url,
                                file,
                                model,
                                onCompleteAction,
                                null,
                            )
                        )
                    }
                } else {
                    // An empty URL starts neither an install nor a download.
                    d_2.a0("没有获取到apk下载地址")
                }
            }
            7 -> {
                val model = firstArg as GroupControlModel
                val navController = thirdArg as NavHostController
                // The dialog is hidden before the edit coroutine starts, so it closes even if the
                // edit later fails.
                model.showDialog.value = false
                // Both the device id and the model's groupName must be non-null here, or the
                // branch throws NullPointerException before anything is launched.
                val deviceId = (secondArg as String?)!!
                val groupId = model.groupName!!
                model.viewModelScope.launch(block = GroupEditAction(deviceId, groupId, RouteNavigationAction(navController, 4), null))
            }
            8 -> {
                val model = firstArg as BindPhoneModel
                val token = secondArg as String
                val navController = thirdArg as NavHostController
                val onSuccess = RouteNavigationAction(navController, 7)
                val code = model.password
                val phone = model.phone
                // The checks run in order and stop at the first failure: an empty phone, then a
                // length other than 11, then an empty code. For example, a 10-digit phone reports
                // the length message even when the code is empty.
                if (phone.value.isEmpty()) {
                    d_2.a0("请输入手机号")
                } else if (phone.value.length != 11) {
                    d_2.a0("手机号不正确")
                } else if (code.value.isEmpty()) {
                    d_2.a0("请输入验证码")
                } else {
                    // The map sits inside an ObjectRef so the login coroutine gets a shared,
                    // mutable holder of the request fields.
                    val params = Ref.ObjectRef<MutableMap<String, Any?>>()
                    params.element = mutableMapOf()
                    params.element["phoneCode"] = code.value
                    params.element["phone"] = phone.value
                    params.element["loginType"] = "1"
                    // The agreed flag is set only after all checks pass, right before the login
                    // starts.
                    model.agreed.value = true
                    model.viewModelScope.launch(block = BindPhoneLogin(params, token, model, onSuccess, null))
                }
            }
            9 -> {
                val model = firstArg as LoginPageModel
                val launcher = secondArg as ManagedActivityResultLauncher<Intent, *>
                val context = thirdArg as Context
                // The QQ login activity opens only when the terms are checked; otherwise just a
                // message is passed to d_2.a0.
                if (model.termsChecked)
                    launcher.launch(Intent(context, QQLoginActivity::class.java))
                else
                    d_2.a0("需要同意用户协议和隐私政策")
            }
            10 -> {
                val model = firstArg as FileUploadSelectApkModel
                val pagerState = secondArg as PagerState
                val context = thirdArg as Context
                // Hands the pager's current page to the model, so the tab it acts on is the one
                // showing when invoke runs.
                model.onTabSelected(context, pagerState.currentPage)
            }
            11 -> {
                val model = firstArg as MobileRenewalModel
                val selectedSkuIds = secondArg as List<*>
                val navController = thirdArg as NavHostController
                model.viewModelScope.launch(block =
                    RenewalOrderCreator(model, selectedSkuIds, navController, null))
            }
            12 -> {
                val model = firstArg as NewUserPurchaseModel
                val plan = secondArg as Map<String, Any?>
                val input = thirdArg as String
                // The discountPrice entry must hold a Double, because the cast does not convert an
                // Int or a String.
                model.progressState.value = plan["discountPrice"] as Double
                model.inputText.value = input
            }
            13 -> {
                val model = firstArg as RenewalSelectionDeviceModel
                val pagerState = secondArg as PagerState
                val navController = thirdArg as NavHostController
                // Selections and specs are keyed by the pager's current page, so only the visible
                // tab's choices are used.
                val selectedIndex = model.selectedDevices[pagerState.currentPage]
                // Null and empty selections are both rejected before the spec lookup, and the
                // early return skips navigation.
                if (selectedIndex.isNullOrEmpty()) {
                    d_2.a0("请先选择设备")
                    return
                }
                val deviceMenuId = model.deviceSpecs[pagerState.currentPage]
                if (deviceMenuId == null) {
                    d_2.a0("暂无设备")
                    return
                }
                val devices = model.skuSpecs[deviceMenuId]
                var deviceIds = ""
                var deviceNames = ""
                selectedIndex.forEach {
                    // Each id and nick is written with a trailing comma. Selected indexes [0, 2]
                    // with ids 11 and 13 give "11,13,", and removeSuffix later makes it "11,13".
                    deviceIds += ("${devices!![it]["id"]},")
                    // Uri.encode also escapes commas inside a nick, so only the commas added here
                    // separate names in the query.
                    deviceNames += "${Uri.encode(devices[it]["nick"].toString())},"
                }
                // The query string is built by hand, so its keys and order must match the
                // MobileRenewal route pattern exactly.
                navController.navigate("MobileRenewal?deviceMenuId=$deviceMenuId&deviceUserId=${deviceIds.removeSuffix(",")}&devicesNames=${deviceNames.removeSuffix(",")}")
            }
            14 -> {
                val model = firstArg as ReplacementDeviceModel
                val onConfirm = secondArg as () -> Unit
                val selection = thirdArg as MutableState<Int>
                // The chosen index is copied into the model before onConfirm runs, so the confirm
                // handler sees the new selection.
                model.selectedIndex.value = selection.value
                onConfirm.invoke()
            }
            15 -> {
                val navController = firstArg as NavHostController
                val model = secondArg as FileUploadModel
                val pagerState = thirdArg as PagerState
                val path = StringBuilder("PushFileSelectDevice/")
                val page = pagerState.currentPage
                val selectedIds = mutableListOf<String>()

                // The selected indexes from failedFiles point into uploadTasks for the same page,
                // and each task's id must be a String.
                val selectedIndexes = model.failedFiles[page]
                val tasks = model.uploadTasks[page]
                // If either map has no entry for the page, no ids are added and the route ends in
                // a bare slash.
                if (selectedIndexes != null && tasks != null) {
                    selectedIndexes.forEach { index ->
                        selectedIds.add(tasks[index]["id"] as String)
                    }
                }
                // For example, indexes [1, 3] whose tasks have ids "a" and "c" give
                // "PushFileSelectDevice/a,c".
                path.append(selectedIds.joinToString(","))

                navController.navigate(path.toString())
            }
            16 -> {
                val model = firstArg as FileUploadModel
                val context = secondArg as Context
                val navController = thirdArg as NavHostController
                // Image, video and audio media permissions are merged and checked together, so
                // navigation happens only when the merged set is granted.
                val permissions = arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
                if (
                    PermissionGrants.hasPermissions(
                        context,
                        PermissionUtils.mergePermissionGroups(permissions)
                    )
                ) {
                    // 图片视频权限已同意
                    navController.navigate("file/add")
                } else {
                    // Edit mode is switched on before the request, and the model and nav
                    // controller go to the callback that handles the outcome.
                    model.isEditMode.value = true
                    PermissionRequest(context).run {
                        setPermissions(PermissionUtils.mergePermissionGroups(permissions))
                        setCallback(MultiCallback(25, model, navController))
                    }
                }
            }
            // Same flow as the home-page branch, but it reads the about model's configState and
            // starts ApkDownloadCoroutine.
            17 -> {
                val ref = firstArg as Ref.ObjectRef<String>
                val context = secondArg as Context
                val model = thirdArg as AboutUsModel
                if (ref.element.isNotEmpty()) {
                    val file = File(context.getExternalFilesDir(null), "exampleapp.apk")
                    // The value 200 again decides between installing the existing file and
                    // downloading a new copy.
                    if ((model.configState as MutableIntState).intValue == 200) {
                        AppUtils.installApk(context, file)
                    } else {
                        val url = ref.element
                        val onCompleteAction = CacheCleanupAction(context, file, 3)
                        model.viewModelScope.launch(
                            block = ApkDownloadCoroutine(
                                ImageSaver(),
                                url,
                                file,
                                model,
                                onCompleteAction,
                                null,
                            )
                        )
                    }
                } else {
                    d_2.a0("没有获取到apk下载地址")
                }
            }
            else->{
                // Same flow as the other two download branches, but it reads remoteConfigState and
                // starts ApkDownloadLambda with the settings model.
                val ref = firstArg as Ref.ObjectRef<String>
                val context = secondArg as Context
                val model = thirdArg as AppSettingModel
                if (ref.element.isNotEmpty()) {
                    val file = File(context.getExternalFilesDir(null), "exampleapp.apk")
                    // As in the other download branches, 200 installs the existing file, and any
                    // other value downloads into the same fixed path first.
                    if ((model.remoteConfigState as MutableIntState).intValue == 200) {
                        AppUtils.installApk(context, file)
                    } else {
                        val url = ref.element
                        val onCompleteAction = CacheCleanupAction(context, file, 4)
                        model.viewModelScope.launch(
                            block = ApkDownloadLambda(
                                ImageSaver(),
                                url,
                                file,
                                model,
                                onCompleteAction,
                                null,
                            )
                        )
                    }
                } else {
                    d_2.a0("没有获取到apk下载地址")
                }
            }
        }
    }
}
