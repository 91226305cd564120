/*
 * Packs many small two-argument callbacks into one class: the integer tag a_5 picks which branch
 * invoke runs, and b holds the one captured object that branch works on. Both are fixed at
 * construction, so an instance runs the same branch on every call. Rendering branches cast b to a
 * view model, entity or text, cast p1 to o_2 and pass both to a screen function. Failure branches
 * read p1 or ignore it, then reset loading, paging or error state on the captured view model. Any
 * tag outside 0 to 28 falls through to the BuyUiState branch.
 */
package androidx.navigation.compose

import android.util.Log
import androidx.compose.runtime.b_2
import androidx.compose.runtime.o_2
import auth.RealNameAuthScreens
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.zenbero.app.core.base.BaseNetWorkListViewModel
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.main.vm.MainViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadMainViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.me.buy.BuyUiState
import devicegroup.DeviceGroupCheckScreens
import files.FileAddScreens
import fileupload.FileUploadMainScreens
import kotlinx.coroutines.l_2
import kotlinx.coroutines.v1_2
import pages.AccountScreens
import password.UpdatePwdCodeScreens
import password.UpdatePwdOriginalScreens
import personal.InvitationCodeScreens
import personal.PersonalScreens
import screens.DeviceCheckScreens
import screens.DeviceControlScreens
import screens.DeviceScreens
import screens.UpdatePwdScreens
import screens.UpdatePwdSecurityScreens
import state.LoadMoreState
import state.PageState
import android.widget.Toast
import file.transfer.Failed
import file.transfer.FileInfo

// Two-argument callbacks chosen by a_5: screen recomposition restarts and request error handlers.
class k_2(@JvmField val a_5: Int, @JvmField val b: Any) : Function2<Any?, Any?, Unit> {

    /**
     * Secondary constructor with the captured object first and the tag last. The middle Int is
     * discarded, so k_2(x, 9, 3) builds the same callback as k_2(3, x).
     */
    constructor(b: Any, unused: Int, a_5: Int) : this(a_5, b)

    /**
     * Each branch casts b, and sometimes p1 or p2, to the type it expects. A tag paired with the
     * wrong kind of object is not caught when the instance is built; it fails with
     * ClassCastException only when invoke runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (a_5) {
            0 -> {
                val destination = b as t_2
                val composer = p1 as o_2
                // Every rendering branch passes b_2.E(1) as the last argument, except the
                // LabelText branch, which passes b_2.E(7).
                DeviceScreens.DestinationContent(destination, composer, b_2.E(1))
            }
            1 -> {
                val model = b as BaseNetWorkListViewModel
                // The refresh indicator is cleared first, so it stops on both the first-page and
                // the later-page paths below.
                model.isRefreshing.value = false
                var page = model.page
                // Page 1 and later pages fail differently. On page 1, an empty list shows the
                // full-page error. On a later page only the load-more footer changes.
                if (page == 1) {
                    // ERROR is set only when nothing has loaded. If rows from an earlier load are
                    // present, pageState is left unchanged and only the footer state is reset to
                    // IDLE.
                    if (model.dataList.value.isEmpty()) {
                        model.pageState.value = PageState.ERROR
                    }
                    model.loadMoreState.value = LoadMoreState.IDLE
                } else {
                    // The page counter is rolled back so that it again names the last page that
                    // loaded. For example, if page 3 fails, model.page becomes 2 and loadMoreState
                    // becomes FAILED.
                    page--
                    model.page = page
                    model.loadMoreState.value = LoadMoreState.FAILED
                }
            }
            2 -> {
                val continuation: v1_2 = b as l_2
                // p1 must be a non-null Boolean, while p2 may be null. Both are handed on together
                // as one Pair.
                val success = p1 as Boolean
                val message = p2 as String?
                continuation.P(Pair(success, message))
            }
            3 -> {
                val model = b as DeviceControlViewModel
                val composer = p1 as o_2
                DeviceControlScreens.DeviceControlScreen(model, composer, b_2.E(1))
            }
            4 -> {
                val model = b as DeviceManagementViewModel
                val composer = p1 as o_2
                DeviceScreens.DeviceManagementScreen(model, composer, b_2.E(1))
            }
            5 -> {
                val model = b as DeviceCheckViewModel
                val composer = p1 as o_2
                DeviceCheckScreens.DeviceCheckScreen(model, composer, b_2.E(1))
            }
            6 -> {
                val model = b as DeviceGroupCheckViewModel
                val composer = p1 as o_2
                DeviceGroupCheckScreens.DeviceGroupCheckScreen(model, composer, b_2.E(1))
            }
            7 -> {
                val model = b as DeviceGroupChildrenViewModel
                // Unlike the list handler in branch 1, this sets ERROR whether or not any data is
                // already loaded, and it clears the loading flag in the same step.
                model.isLoading.value = false
                model.pageState.value = PageState.ERROR
            }
            8 -> {
                val model = b as MainViewModel
                val composer = p1 as o_2
                d_2.r(model, composer, b_2.E(1))
            }
            9 -> {
                val model = b as PersonalViewModel
                val composer = p1 as o_2
                PersonalScreens.PersonalScreen(model, composer, b_2.E(1))
            }
            10 -> {
                val model = b as PhoneChangeBindingViewModel
                val composer = p1 as o_2
                AccountScreens.PhoneChangeBindingScreen(model, composer, b_2.E(1))
            }
            11 -> {
                val model = b as RealNameAuthViewModel
                val composer = p1 as o_2
                RealNameAuthScreens.RealNameAuthScreen(model, composer, b_2.E(1))
            }
            12 -> {
                val model = b as UpdatePwdCodeViewModel
                val composer = p1 as o_2
                UpdatePwdCodeScreens.UpdatePwdCodeScreen(model, composer, b_2.E(1))
            }
            13 -> {
                val model = b as UpdatePwdOriginalViewModel
                val composer = p1 as o_2
                UpdatePwdOriginalScreens.UpdatePwdOriginalScreen(model, composer, b_2.E(1))
            }
            14 -> {
                val model = b as UpdatePwdViewModel
                val composer = p1 as o_2
                UpdatePwdScreens.UpdatePwdScreen(model, composer, b_2.E(1))
            }
            15 -> {
                val model = b as UpdatePwdSecurityViewModel
                val composer = p1 as o_2
                UpdatePwdSecurityScreens.UpdatePwdSecurityScreen(model, composer, b_2.E(1))
            }
            16 -> {
                val model = b as PersonalCenterViewModel
                // Only the loading flag is reset here; no page or error state is touched.
                model.isLoading.value = false
            }
            17 -> {
                val model = b as FileAddViewModel
                val composer = p1 as o_2
                FileAddScreens.FileAddScreen(model, composer, b_2.E(1))
            }
            18 -> {
                val model = b as FileUploadMainViewModel
                val composer = p1 as o_2
                FileUploadMainScreens.FileUploadMainScreen(model, composer, b_2.E(1))
            }
            19 -> {
                val model = b as FileUploadStatusViewModel
                val composer = p1 as o_2
                c_2.f(model, composer, b_2.E(1))
            }
            20 -> {
                val fileInfo = b as FileInfo
                // The same message text is logged and also stored as the Failed status. Only the
                // task matching fileInfo.taskId is updated through UploadManager.
                Log.e("jdoe", "\u83b7\u53d6\u4e0a\u4f20\u51ed\u8bc1\u5931\u8d25")
                UploadManager.updateStatus(fileInfo.taskId, Failed("\u83b7\u53d6\u4e0a\u4f20\u51ed\u8bc1\u5931\u8d25"))
            }
            21 -> {
                val entity = b as InvitationCodeEntity
                val composer = p1 as o_2
                InvitationCodeScreens.InvitationCodeItem(entity, composer, b_2.E(1))
            }
            22 -> {
                val model = b as InvitationAddViewModel
                // Both flags are reset. The submit guard uses set(false), while the loading flag
                // is assigned through value.
                model.isSubmitting.set(false)
                model.isLoading.value = false
            }
            23 -> {
                val model = b as InvitationRenewViewModel
                model.isLoading.value = false
            }
            24 -> {
                val model = b as ReplacementViewModel
                val code = p1 as String
                // Loading is cleared before the code check, so it ends whether or not the call
                // succeeded.
                model.isLoading.value = false
                // Only the exact string "200" counts as success: it shows a short toast and calls
                // refresh. Any other code only clears loading. p1 must be a non-null String, or
                // the cast throws.
                if (code == "200") {
                    Toast.makeText(c_2.C(), "\u66f4\u6362\u6210\u529f", Toast.LENGTH_SHORT).show()
                    model.refresh()
                }
            }
            25 -> {
                val model = b as SettingViewModel
                model.isLoading.value = false
            }
            26 -> {
                val model = b as DeviceSelectionViewModel
                // Only the currently selected tab is marked failed. For example, with
                // selectedTabIndex at 2, the third entry of tabPageStates becomes ERROR and the
                // other tabs keep their state. The index must lie inside the list's bounds.
                model.tabPageStates.value[model.selectedTabIndex.value].value = PageState.ERROR
            }
            27 -> {
                val model = b as HomePageModel
                // The failure is recorded only as a flag on the model; nothing else is reset in
                // this branch.
                model.loadFailed.value = true
            }
            28 -> {
                val text = b as String
                val composer = p1 as o_2
                // Here b is plain text rather than a view model. This is the only branch that
                // passes b_2.E(7) instead of b_2.E(1).
                DeviceCheckScreens.LabelText(text, composer, b_2.E(7))
            }
            else -> {
                // Every tag not matched above lands here, including negative values and values of
                // 29 or more, so the captured object must be a BuyUiState.
                val state = b as BuyUiState
                val composer = p1 as o_2
                AccountScreens.BuyScreen(state, composer, b_2.E(1))
            }
        }
    }
}
