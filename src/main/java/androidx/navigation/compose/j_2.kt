/*
 * Implements a zero-argument function whose behaviour is chosen by the integer a, so one class can
 * serve as many small click and scroll handlers. The fields b and c hold the objects each branch
 * needs and are cast to that branch's expected types only when invoke runs, so a mismatched
 * pairing fails with a ClassCastException at call time, not at construction. Most branches update
 * view-model state, launch a coroutine, or start an activity-result launcher, and then return
 * Unit. Branches 2 and 3 return a Boolean instead. Any value of a outside 0–28 falls through to
 * the password-change validation branch.
 */
package androidx.navigation.compose

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import app.callback.MultiCallback
import com.bumptech.glide.d_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zenbero.app.RouteNavigationAction
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.model.entity.NoticeEntity
import com.zenbero.app.core.utils.CacheUtils
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.home.viewmodel.NoticeReadTask
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.home.CloudScreenshotLoader
import com.zenbero.app.home.DeviceControlModel
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.home.MarkNoticeReadCoroutine
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.app.login.SendCodeCoroutine
import com.zenbero.app.me.buy.CreateOrderAction
import com.zenbero.app.me.buy.CreateOrderAction2
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.NewUserPurchaseModel
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.me.buy.PaymentOrderModel
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.LoadFilesPageLambda
import com.zenbero.app.personCenter.OldPasswrodEditPasswordModel
import com.zenbero.app.personCenter.UpdatePasswordAction
import dispatch.PermissionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionChecker
import permission.PermissionList
import q2.d0_2
import q2.k_2
import q2.p_2
import selection.SelectableItem
import selection.SelectableOption
import util.ClipboardHelper
import util.OrderRecordLoader

/** Runs one of several UI callbacks, selected by [a], with the captured objects [b] and [c]. */
class j_2(
    val a: Int,
    val b: Any,
    val c: Any,
) : () -> Any {
    /**
     * Returns Unit from every branch except 2 and 3, which return a Boolean, so a caller reading
     * the result must know which index it built.
     */
    override fun invoke(): Any {
        // The single Unit value is shared as the return value of every side-effect branch.
        val unit = Unit
        when (a) {
            0 -> {
                // The cast statement both checks b and smart-casts it, so the next line can call e
                // on it directly; false is passed as the second argument.
                b as t_2
                val entry = c as k_2

                b.e(entry, false)
                return unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = b as (AccountEntity) -> Unit
                val account = c as AccountEntity
                // Forwards the captured account to the callback unchanged.
                callback.invoke((account))
                return unit
            }

            2 -> {
                val state = b as LazyListState
                @Suppress("UNCHECKED_CAST")
                val isNearEnd = c as (Int, Int) -> Boolean
                // lastOrNull is null when nothing is visible, for example an empty list or one not
                // yet laid out; then the predicate is never called and false is returned.
                val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
                return if (lastVisibleItem != null) {
                    // The predicate gets a zero-based index and a count: with 20 items and the
                    // last one on screen, it receives (19, 20).
                    isNearEnd(lastVisibleItem.index, state.layoutInfo.totalItemsCount)
                } else {
                    false
                }
            }

            3 -> {
                val state = b as LazyStaggeredGridState
                @Suppress("UNCHECKED_CAST")
                val isNearEnd = c as (Int, Int) -> Boolean
                // Same logic as branch 2, applied to a staggered grid's layout info.
                val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
                return if (lastVisibleItem != null) {
                    isNearEnd(lastVisibleItem.index, state.layoutInfo.totalItemsCount)
                } else {
                    false
                }
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val launcher = b as ManagedActivityResultLauncher<Intent, *>
                val context = c as Context
                // Explicit intent to the QQ login activity; its result is delivered to whatever
                // callback the launcher was registered with.
                val intent = Intent(context, QQLoginActivity::class.java)
                launcher.launch(intent)
                return unit
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val snap = b as (Boolean) -> Unit
                val screenNavController = c as () -> Unit
                // snap receives false before the second callback runs, and this order is kept.
                snap.invoke(false)
                screenNavController.invoke()
                return unit
            }

            6 -> {
                val viewModel = b as HomeViewModel
                val notice = c as NoticeEntity
                val noticeId = notice.noticeId
                // The notice id is read on the caller's thread; the task then runs in
                // viewModelScope, so it is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch(block = NoticeReadTask(viewModel, noticeId, null))
                return unit
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val screenNavController = b as (SelectableOption) -> Unit
                val option = c as SelectableOption
                screenNavController.invoke((option))
                return unit
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = b as (Context) -> Unit
                val ctx = c as Context
                cb.invoke((ctx))
                return unit
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val screenNavController = b as (SelectableItem) -> Unit
                val item = c as SelectableItem
                screenNavController.invoke((item))
                return unit
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelect = b as (String) -> Unit
                val device = c as AuthorizeDeviceEntity
                // Only the device's id string is passed on, not the entity.
                onSelect.invoke((device.id))
                return unit
            }

            11 -> {
                val viewModel = b as FileAddViewModel
                @Suppress("UNCHECKED_CAST")
                val launcher = c as ManagedActivityResultLauncher<Intent, *>
                // The flag is reset on every SDK level, but the all-files-access settings screen
                // is only opened on API 30 and above, where that settings action exists.
                viewModel.newMaterial.value = false
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                    launcher.launch(intent)
                }
                return unit
            }

            12 -> {
                val viewModel = b as SettingViewModel
                val context = c as Context
                // Clears the flag first, then deletes the internal cache directory and, when
                // external storage is available, the external one.
                viewModel.current.value = false

                CacheUtils.deleteRecursively(context.cacheDir)

                val externalCacheDir = context.getExternalCacheDir()
                if (externalCacheDir != null) {
                    CacheUtils.deleteRecursively(externalCacheDir)
                }

                // The size is recomputed after deletion, so fill shows what remains once clearing
                // is done.
                val newSize = CacheUtils.formatCacheSize(context)
                viewModel.fill.value = newSize
                return unit
            }

            13 -> {
                val context = b as Context
                val text = c as String
                // Copies the text, then passes the fixed confirmation message to d_2.b0.
                ClipboardHelper.copyText(context, text)
                d_2.b0("复制成功")
                return unit
            }

            14 -> {
                val viewModel = b as DeviceControlModel
                val cloudDev = c as String
                // countryCode is assigned before the loader starts, so the coroutine sees the new
                // value on the model.
                viewModel.countryCode = cloudDev
                viewModel.viewModelScope.launch(block = CloudScreenshotLoader(cloudDev, null, viewModel, null))
                return unit
            }

            15 -> {
                val viewModel = b as HomePageModel
                val notice = c as NoticeEntity
                val noticeId = notice.noticeId
                // Same pattern as branch 6, but on HomePageModel with its own coroutine.
                viewModel.viewModelScope.launch(block = MarkNoticeReadCoroutine(viewModel, noticeId, null))
                return unit
            }

            16 -> {
                val viewModel = b as LoginPageModel
                val state = c as MutableState<*>
                // Uses a fresh main-thread scope rather than viewModelScope, so the send-code
                // coroutine is not tied to the view model's lifetime.
                CoroutineScope(Dispatchers.Main).launch(block = SendCodeCoroutine(viewModel, state, null))
                return unit
            }

            17 -> {
                val viewModel = b as LoginPageModel
                val context = c as Context
                // Nothing proceeds unless the terms checkbox is set; otherwise only the message in
                // the else branch is passed to d_2.a0.
                if (viewModel.isTermsChecked) {
                    // 创建PermissionList
                    val permissionList =
                        PermissionList.of(Manifest.permission.READ_PHONE_STATE)

                    // 检查权限
                    if (PermissionChecker.hasPermissions(context, permissionList)) {
                        // 已有权限，直接获取token
                        val authHelper: PhoneNumberAuthHelper? = viewModel.phoneAuthHelper
                        // The safe call means nothing happens when phoneAuthHelper is null; 3000
                        // is passed as the timeout argument.
                        authHelper?.getLoginToken(
                            context,
                            3000
                        )
                    } else {
                        // rememberAccount is set before the permission request, so it is already
                        // true when the result handler runs.
                        viewModel.rememberAccount.value = true

                        // 请求权限
                        val permissionRequest =
                            PermissionRequest(context)
                        permissionRequest.permissions(
                            listOf(Manifest.permission.READ_PHONE_STATE)
                        )
                        // The permission result goes to a MultiCallback built with the same view
                        // model and context, so the token request can follow a grant.
                        permissionRequest.onResult(
                            MultiCallback(
                                23,
                                viewModel,
                                context
                            )
                        )
                    }
                } else {
                    d_2.a0("需要同意用户协议和隐私政策")
                }
                return unit
            }

            18 -> {
                val viewModel = b as FileUploadSelectApkModel
                @Suppress("UNCHECKED_CAST")
                val launcher = c as ManagedActivityResultLauncher<Intent, *>
                viewModel.word.value = false
                // Unlike branch 11, there is no SDK check here: the flag is cleared and the
                // settings intent is launched on every API level.
                val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                launcher.launch(intent)
                return unit
            }

            19 -> {
                val viewModel = b as NewUserPurchaseModel
                val navController = c as d0_2
                // Starts order creation in viewModelScope with the navigation object so the
                // coroutine can route afterwards.
                viewModel.viewModelScope.launch(block = CreateOrderAction(viewModel, navController, null))
                return unit
            }

            20 -> {
                val experience = b as NoviceExperience
                val navController = c as d0_2
                // An order is only created once a package is selected; with nothing selected, the
                // null value is printed and a prompt is passed to d_2.a0.
                if (experience.newMaterial.value != null) {
                    experience.viewModelScope.launch(block = CreateOrderAction2(experience, navController, null))
                } else {
                    val msg = "currentSelectDeviceOriginUseBuy = " + experience.newMaterial.value
                    println(msg)
                    d_2.a0("请选择购的买套餐")
                }
                return unit
            }

            21 -> {
                val viewModel = b as OrderRecordModel
                val pagerState = c as PagerState
                // editable is set before loading, and true is passed as the loader's third
                // argument.
                viewModel.editable.value = true
                OrderRecordLoader.loadPage(
                    pagerState,
                    viewModel,
                    true
                )
                return unit
            }

            22 -> {
                val context = b as Context
                val map = c as Map<*, *>
                // The value is cast straight to String, so a missing orderNo key or a non-string
                // value makes this line throw before anything is copied.
                val orderNo = map["orderNo"] as String
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts orderNo on the clipboard as plain text under the fixed label "label".
                val clip = ClipData.newPlainText("label", orderNo)
                clipboard.setPrimaryClip(clip)
                d_2.b0("复制成功")
                return unit
            }

            23 -> {
                val viewModel = b as OrderRecordModel
                val order = c as Map<*, *>
                // The string template turns a missing id into the text "null" rather than failing.
                viewModel.request = "${order["id"]}"
                // request is set before idx flips, so anything reacting to idx reads the new order
                // id.
                viewModel.idx.value = true
                return unit
            }

            24 -> {
                val viewModel = b as PaymentOrderModel
                val navController = c as d0_2
                // Clears the input flag, then calls p_2.d with the "main" route, then passes the
                // success message to d_2.b0.
                viewModel.input.value =
                    false
                p_2.d(
                    navController,
                    "main"
                )
                d_2.b0("购买成功")
                return unit
            }

            25 -> {
                val viewModel = b as DevicesAuthorizeOrTransferModel
                val navController = c as d0_2
                viewModel.screen.value = false
                // Hides the screen flag first, then submits a RouteNavigationAction carrying the
                // nav object and the selector 19.
                viewModel.submit(
                    RouteNavigationAction(navController, 19)
                )
                return unit
            }

            26 -> {
                val viewModel = b as SelectDevicesModel
                val navController: p_2 = c as d0_2
                // suggestionsClass holds indices into preExecuteInfo; with an empty selection the
                // branch does nothing and stays on the screen.
                val selected = viewModel.suggestionsClass
                if (selected.isNotEmpty()) {
                    // Maps indices to entries in selection order: selected [2, 0] yields entries 2
                    // then 0. An index past the list's end would throw here.
                    val selectedDevices = selected.map { index ->
                        viewModel.preExecuteInfo.value[index]
                    }
                    // Hand the chosen devices back to the previous screen, then leave this one
                    val inferred = navController.a()?.a()
                    // The list is stored under the key "selectDevices" only if both lookups return
                    // non-null; navController.c() on the next line runs either way.
                    inferred?.e(selectedDevices, "selectDevices")
                    navController.c()
                }
                return unit
            }

            27 -> {
                val viewModel = b as FileUploadModel
                val pagerState = c as PagerState
                // consume is set and the pager's current page is recorded in
                // finalLengthBeforePadding before LoadFilesPageLambda starts loading that page.
                viewModel.consume.value = true
                val page = pagerState.j()
                viewModel.finalLengthBeforePadding = page
                viewModel.consume.value = true
                viewModel.viewModelScope.launch(block = LoadFilesPageLambda(page, viewModel, null))
                return unit
            }

            28 -> {
                val vm = b as FileUploadModel
                val pagerState = c as androidx.compose.foundation.pager.d_2
                val selected = vm.suggestionsClass
                val failed = vm.suggestionIndex
                // The page index from the pager is the key into suggestionsClass, suggestionIndex
                // and keyCandidates alike.
                val index = pagerState.j()

                // Toggle selection state
                val wasSelected = selected[index] ?: false
                // A page with no entry counts as unselected, so the first tap on page 2 stores
                // true for it.
                selected[index] = !wasSelected

                if (selected[index] == true) {
                    // Select every item of the current page
                    val chunks = mutableStateListOf<Int>()
                    // Fills chunks with every index of the page's list: a page of 3 items gives
                    // [0, 1, 2], and a missing list stores an empty one.
                    val chunkList = vm.keyCandidates[index]
                    if (chunkList != null) {
                        chunks.addAll(chunkList.indices)
                    }
                    // Replaces any partial selection the page had before with the full index list.
                    failed[index] = chunks
                } else {
                    // Deselecting clears the current page's selections; other pages keep theirs.
                    failed.remove(index)
                }
                return unit
            }

            else -> {
                // Fallback for every other value of a: validates the password-change form and only
                // launches the update when all checks pass.
                val vm = b as OldPasswrodEditPasswordModel
                val navController = c as d0_2
                // message holds the old password, minimumFrameIntervalTime the new one, and
                // positionIfAtEOF the confirmation.
                val old = vm.message
                val new = vm.minimumFrameIntervalTime

                // Validate old password
                if (old.value.isEmpty()) {
                    // Each check returns early, so only the first failing rule's message is passed
                    // to d_2.a0.
                    d_2.a0("请输入原密码")
                    return unit
                }

                // Validate new password (8-16 characters)
                if (new.value.length < 8 || new.value.length > 16) {
                    // Length is checked inclusively: 7 characters fails, while 8 and 16 pass.
                    d_2.a0("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)")
                    return unit
                }

                // Check password complexity (letters + numbers required)
                val password = new.value
                // isLetter and isDigit accept any Unicode letter or digit. "abcdefgh" fails for
                // lacking a digit, while "abcd1234" passes.
                val hasLetter = password.any { it.isLetter() }
                val hasDigit = password.any { it.isDigit() }
                if (!hasLetter || !hasDigit) {
                    d_2.a0("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)")
                    return unit
                }

                // Validate password confirmation
                if (new.value != vm.positionIfAtEOF.value) {
                    // The new password must match the confirmation exactly, case included; only
                    // then does the update coroutine start on a fresh main-thread scope.
                    d_2.a0("两次输入的新密码不一致")
                    return unit
                }

                // All validations passed
                CoroutineScope(Dispatchers.Main).launch(block = UpdatePasswordAction(vm, navController, null))
                return unit
            }
        }
    }
}
