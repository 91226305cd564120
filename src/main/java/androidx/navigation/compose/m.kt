/*
 * Turns one two-argument callback class into 29 numbered behaviours plus a fallback, chosen by
 * caseIndex, with first and second holding the values captured when the callback was built. Most
 * branches treat the call arguments as a composer (cast to o_2) and an Int and call a screen or
 * composable with the two captured values and that composer. The incoming Int is cast but never
 * forwarded; a constant wrapped by b_2.E goes in its place. Only cases 4, 8 and 18 do non-UI work,
 * and every branch returns Unit.
 */
package androidx.navigation.compose

import androidx.compose.runtime.b_2
import androidx.compose.runtime.o_2
import androidx.lifecycle.w0_2
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel
import com.zenbero.app.feature.auth.viewmodel.LoginResultHandler
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.UploadErrorNotifier
import com.zenbero.app.feature.platform.fileupload.viewmodel.UploadSuccessClearer
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.feature.store.view.DeviceSelectionComposables
import com.zenbero.app.feature.store.view.DeviceStoreComposables
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.home.HomeComposables
import com.zenbero.app.home.HomePageModel
import common.CommonUtils
import grouping.DeviceGroupScreens
import app.ui.util.InvitationCodeScreen
import invite.InvitationRenewComposables
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt
import kotlinx.coroutines.i0_2
import navigation.NavigationController
import navigation.NavigationHelper
import pages.AccountScreens
import pages.PayHandlerHolder
import app.util3.AppHelper
import replace.ReplacementComposables
import screens.AppUtils
import app.compose.AuthCardComposables
import screens.AuthorizeComposables
import app.compose.ComposeScreens
import screens.ComposeUtils
import state.LoadingState
import file.transfer.FileInfo

// Shared Function2 implementation; caseIndex selects which captured pair and which body is used.
class m(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a leading Int that is thrown away and delegates to the primary constructor, so both
     * forms build the same callback.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, caseIndex: Int, first: Any?, second: Any?) : this(caseIndex, first, second)

    /**
     * The caller must pair caseIndex with captured values and arguments of exactly the types that
     * branch casts to. Any mismatch throws ClassCastException at the cast, and a null p2 fails the
     * non-null Int cast in the composable branches.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values outside 0 to 28, negatives included, all fall to the else branch rather than
        // failing.
        return when (caseIndex) {
            0 -> {
                val composer = p1 as o_2
                // The result of this cast is discarded. It only asserts that the second argument
                // is a non-null Int before the composable is called.
                p2 as Int
                // The captured list and collection are passed in the same order they were stored,
                // so first must be the List and second the Collection.
                ComposeUtils.ObserveNavigationStack(
                    first as List<*>,
                    second as Collection<*>,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            1 -> {
                val composer = p1 as o_2
                p2 as Int
                AuthCardComposables.ProvideSaveableContent(
                    first as androidx.compose.runtime.saveable.e_2,
                    second as androidx.compose.runtime.internal.u_2,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            2 -> {
                val composer = p1 as o_2
                p2 as Int
                AuthorizeComposables.ConfirmDialog(
                    first as Function1<*, *>,
                    second as Function0<*>,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            3 -> {
                val composer = p1 as o_2
                p2 as Int
                // The captured modifier-like value comes first and the u_2 content second, which
                // is the reverse of how case 1 orders its pair.
                ComposeScreens.gradientBackground(
                    first as androidx.compose.ui.s,
                    second as androidx.compose.runtime.internal.u_2,
                    composer,
                    b_2.E(49)
                )
                Unit
            }
            4 -> {
                // Unlike the composable branches, this case reads the call arguments as a result:
                // p1 must be a non-null Boolean and p2 may be a null String.
                val isOk = p1 as Boolean
                val msg = p2 as String?
                (first as Ref.BooleanRef).element = isOk
                (second as Ref.ObjectRef<String?>).element = msg
                Unit
            }
            5 -> {
                val composer = p1 as o_2
                p2 as Int
                AccountScreens.BindMobileScreen(
                    first as NavigationHelper,
                    second as BindMobileViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            6 -> {
                val composer = p1 as o_2
                p2 as Int
                PayHandlerHolder.ForgetPasswordScreen(
                    first as NavigationHelper,
                    second as ForgetPasswordViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            7 -> {
                val composer = p1 as o_2
                p2 as Int
                ComposeScreens.loginScreen(
                    first as NavigationHelper,
                    second as LoginViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            8 -> {
                // Here the captured pair is an expected string and the LoginViewModel, and the
                // call supplies a code and a URL, both of which must be non-null Strings.
                val expectedUrl = first as String
                val vm = second as LoginViewModel
                val code = p1 as String
                val url = p2 as String
                // The login request goes out only when StringsKt.n returns true for the expected
                // value and the received URL. Otherwise nothing is sent to the repository and only
                // the else branch runs.
                if (StringsKt.n(expectedUrl, url)) {
                    // The UI state is updated with LoadingState.INSTANCE before the request
                    // starts, so the screen can react while the result is pending.
                    vm.mutableUiState.l(null, LoadingState.INSTANCE)
                    // For example, code "abc" produces the map wxCode=abc, loginType=4, which is
                    // passed unchanged to pageRepository.onLogin.
                    val params = mutableMapOf<String, String>()
                    params["wxCode"] = code
                    params["loginType"] = "4"
                    // 44 marks the parameters left at their defaults
                    NetResultHandler.collectResult(
                        w0_2.h(vm),
                        CommonUtils.toStateFlow(vm.pageRepository.onLogin(params)),
                        false,
                        null,
                        LoginResultHandler(vm, 4),
                        null,
                        44
                    )
                } else {
                    // When the check fails, a fixed message goes to d_2.a0 and the view model's
                    // state is left as it was.
                    com.bumptech.glide.d_2.a0("授权失败，校验不通过")
                }
                // Both paths end here, so the caller gets Unit whether or not a request was
                // started.
                Unit
            }
            9 -> {
                val composer = p1 as o_2
                p2 as Int
                CommonUtils.DeviceGroupChildrenScreen(
                    first as NavigationHelper,
                    second as DeviceGroupChildrenViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            10 -> {
                val composer = p1 as o_2
                p2 as Int
                DeviceGroupScreens.DeviceGroupRootScreen(
                    first as NavigationHelper,
                    second as DeviceGroupRootViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            11 -> {
                val composer = p1 as o_2
                p2 as Int
                // Same pattern as the screen branches, but the captured pair is an h_2 text value
                // and a Function1 handler.
                com.bumptech.glide.d_2.v(
                    first as androidx.compose.ui.text.h_2,
                    second as Function1<*, *>,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            12 -> {
                val composer = p1 as o_2
                p2 as Int
                InvitationCodeScreen.PersonalCenterScreen(
                    first as NavigationHelper,
                    second as PersonalCenterViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            13 -> {
                val composer = p1 as o_2
                p2 as Int
                AuthorizeComposables.AuthorizeManageScreen(
                    first as NavigationHelper,
                    second as AuthorizeManageViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            14 -> {
                val composer = p1 as o_2
                p2 as Int
                AppUtils.AuthorizeRecordScreen(
                    first as NavigationHelper,
                    second as AuthorizeRecordViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            15 -> {
                val composer = p1 as o_2
                p2 as Int
                ComposeUtils.CloudAuthorizeScreen(
                    first as NavigationHelper,
                    second as CloudAuthorizeViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            16 -> {
                val composer = p1 as o_2
                p2 as Int
                AuthCardComposables.PlanUpgradeScreen(
                    first as NavigationHelper,
                    second as PlanUpgradeViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            17 -> {
                val composer = p1 as o_2
                p2 as Int
                AppHelper.PlanUpgradeSelectScreen(
                    first as NavigationHelper,
                    second as PlanUpgradeSelectViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            18 -> {
                // The upload view model is only used for its uploadScope. Work launched below runs
                // in that scope rather than on the caller's.
                val scope = (first as FileUploadStatusViewModel).uploadScope
                val file = second as FileInfo
                val msg = p1 as String
                // The Throwable argument is cast but never read. Only the status string decides
                // which branch runs.
                p2 as Throwable?
                if (msg == "200") {
                    // On success, UploadSuccessClearer gets the FileInfo and is launched through
                    // i0_2.i on the upload scope. The call returns at once and does not wait for
                    // it.
                    i0_2.i(scope, null, null, UploadSuccessClearer(file, null), 3)
                } else {
                    // On failure, the received status string is forwarded with the file to
                    // UploadErrorNotifier, so the notifier sees the same value that was tested.
                    i0_2.i(scope, null, null, UploadErrorNotifier(file, msg, null), 3)
                }
                Unit
            }
            19 -> {
                val composer = p1 as o_2
                p2 as Int
                com.bumptech.glide.d_2.m(
                    first as NavigationHelper,
                    second as InvitationAddViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            20 -> {
                val composer = p1 as o_2
                p2 as Int
                InvitationCodeScreen.InvitationRecordScreen(
                    first as NavigationHelper,
                    second as InvitationRecordViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            21 -> {
                val composer = p1 as o_2
                p2 as Int
                InvitationRenewComposables.InvitationRenewScreen(
                    first as NavigationHelper,
                    second as InvitationRenewViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            22 -> {
                val composer = p1 as o_2
                p2 as Int
                ReplacementComposables.ReplacementScreen(
                    first as NavigationHelper,
                    second as ReplacementViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            23 -> {
                val composer = p1 as o_2
                p2 as Int
                AccountScreens.CloudTransferScreen(
                    first as NavigationHelper,
                    second as CloudTransferViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            24 -> {
                val composer = p1 as o_2
                p2 as Int
                PayHandlerHolder.SettingScreen(
                    first as NavigationHelper,
                    second as SettingViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            25 -> {
                val composer = p1 as o_2
                p2 as Int
                DeviceSelectionComposables.DeviceSelectionScreen(
                    first as NavigationHelper,
                    second as DeviceSelectionViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            26 -> {
                val composer = p1 as o_2
                p2 as Int
                DeviceStoreComposables.DeviceStoreScreen(
                    first as NavigationHelper,
                    second as DeviceStoreViewModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            27 -> {
                val composer = p1 as o_2
                p2 as Int
                // The captured pair here is a List of Strings and a no-argument callback, and the
                // constant passed below is 7 rather than 1.
                HomeComposables.ProfileCard(
                    first as List<String>,
                    second as Function0<*>,
                    composer,
                    b_2.E(7)
                )
                Unit
            }
            28 -> {
                val composer = p1 as o_2
                p2 as Int
                // Unlike the other screen branches, this one is built from a NavigationController
                // and a HomePageModel instead of a NavigationHelper and a view model.
                HomeComposables.HomeScreen(
                    first as NavigationController,
                    second as HomePageModel,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
            else -> {
                val composer = p1 as o_2
                p2 as Int
                // The fallback serves every caseIndex not matched above. Its captured pair must be
                // a t1_2 state holder and a Function1, or the casts throw.
                HomeComposables.AuthFormSection(
                    first as androidx.compose.runtime.t1_2,
                    second as Function1<*, *>,
                    composer,
                    b_2.E(1)
                )
                Unit
            }
        }
    }
}
