/*
 * Acts as one two-argument function object that, depending on the routeId fixed at construction,
 * either renders one of many screens or merges coroutine context elements. Each instance carries
 * two captured values whose types the chosen branch assumes; in most branches the first is an
 * AppNavigator and the second the screen's model, and the first invocation argument is cast to the
 * Compose Composer. Every branch casts with as, so a routeId paired with wrongly typed captures
 * throws ClassCastException when invoked, not when constructed. Only routeId 25 returns a computed
 * value; every other branch returns Unit.
 */
package com.zenbero.app.home.group

import androidx.compose.foundation.pager.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.ui.s
import app.animation.TransferHistoryScreen
import app.compose.AuthorizationRecordList
import app.compose.AuthorizationRecordScreen
import app.compose.ComposeScreens
import app.compose.ComposeUtils
import app.compose.AuthCardComposables
import app.compose.util.ComposableScreens
import app.ui.AbstractDecoder
import app.ui.util.InvitationCodeScreen
import app.ui.util2.ComposeHelpers
import app.util3.AppHelper
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.login.LoginScreen
import com.zenbero.app.me.AirMobileSettingModel
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.MePageModel
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.NewUserPurchaseModel
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.me.change.ReplacementDeviceModel
import com.zenbero.app.me.change.SystemParameterDescriptionModel
import com.zenbero.app.me.change.TransferHistoryModel
import com.zenbero.app.me.file.FileDelectModel
import com.zenbero.app.me.file.TransmissionListModel
import com.zenbero.app.me.message.MessageListModel
import com.zenbero.app.personCenter.ChangeBindMobileModel
import com.zenbero.app.personCenter.OldPasswrodEditPasswordModel
import com.zenbero.app.personCenter.PersonCenterModel
import com.zenbero.app.personCenter.PersonCenterUi
import com.zenbero.app.personCenter.SafeCodeEditModel
import com.zenbero.app.setting.AboutUsModel
import com.zenbero.app.setting.AboutUsScreen
import com.zenbero.app.setting.AppSettingModel
import com.zenbero.app.setting.SettingScreen
import com.zenbero.app.setting.SphereAlphaModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import navigation.AppNavigator

/**
 * Holds no mutable state of its own; the properties are only read by invoke, so one instance can
 * be invoked repeatedly with the same captured pair.
 */
class GroupScreenLambda(
    // Not read; part of the constructor's signature.
    @Suppress("UNUSED_PARAMETER") changed: Int,
    val routeId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes routeId to 25 and passes 0 for changed, so instances built this way always take the
     * context-merging branch, with contexts as capturedFirst and index as capturedSecond.
     */
    constructor(contexts: Array<CoroutineContext>, index: Ref.IntRef) : this(0, 25, contexts, index)

    // routeId selects which screen is recomposed with the captured arguments.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 through 25 are matched explicitly; any other routeId, including a negative one,
        // falls to the else branch.
        when (routeId) {
            // Route 0 is the only screen branch whose first capture is a model rather than a
            // navigator; the function-type cast only checks that capturedSecond is a one-argument
            // function, so a wrong parameter type fails later, if it is called.
            0 -> {
                val m = capturedFirst as GroupDetailModel
                val onLongPress = capturedSecond as (Int) -> Unit
                // Each screen call receives p1 as the Composer; p2 is ignored by every branch
                // except 25.
                AuthCardComposables.GroupDetailContent(m, onLongPress, p1 as Composer, b_2.E(1))
            }
            // Routes 1 to 8, 10, 11 and 13 to 24 share this navigator-then-model order and differ
            // only in the model type, so a new screen needs an unused routeId and both casts
            // matched.
            1 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as LoginPageModel
                LoginScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            2 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as AirMobileSettingModel
                AbstractDecoder.AirMobileSettingScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            3 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as DeviceManagerModel
                // Called with the same navigator, model and composer order as the other screen
                // routes.
                com.bumptech.glide.d_2.h(nc, model, p1 as Composer, b_2.E(1))
            }
            4 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as MePageModel
                InvitationCodeScreen.MePageScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            5 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as FileUploadSelectApkModel
                ComposeHelpers.FileUploadPage(nc, model, p1 as Composer, b_2.E(1))
            }
            6 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as NewUserPurchaseModel
                ComposableScreens.NewUserPurchaseScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            7 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as OrderRecordModel
                ComposeScreens.orderRecordScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            8 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as AuthorizationRecordModel
                AuthorizationRecordScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            // Route 9 reuses the model type of route 8 but takes it first and an s0_2 second, so
            // swapping the two constructions throws on the cast.
            9 -> {
                val model = capturedFirst as AuthorizationRecordModel
                val state = capturedSecond as s0_2
                AuthorizationRecordList(model, state, p1 as Composer, b_2.E(1))
            }
            10 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as DevicesAuthorizeOrTransferModel
                ComposeUtils.AuthorizeDurationSection(nc, model, p1 as Composer, b_2.E(1))
            }
            11 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as ReplacementDeviceModel
                AuthCardComposables.ReplacementDeviceScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            // The () -> Unit cast only checks that capturedSecond is a zero-argument function.
            12 -> {
                val model = capturedFirst as ReplacementDeviceModel
                val callback = capturedSecond as () -> Unit
                AuthCardComposables.ReplacementDeviceContent(model, callback, p1 as Composer, b_2.E(1))
            }
            13 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as SystemParameterDescriptionModel
                AbstractDecoder.SystemParameterScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            14 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as TransferHistoryModel
                TransferHistoryScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            15 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as FileDelectModel
                com.bumptech.glide.c_2.c(nc, model, p1 as Composer, b_2.E(1))
            }
            16 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as TransmissionListModel
                ComposeHelpers.TransmissionListScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            17 -> {
                val nc = capturedFirst as AppNavigator
                val model = capturedSecond as MessageListModel
                ComposableScreens.MessageListScreen(nc, model, p1 as Composer, b_2.E(1))
            }
            18 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as ChangeBindMobileModel
                ComposeScreens.changeBindMobileScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            19 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as OldPasswrodEditPasswordModel
                ComposeUtils.ChangePasswordScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            20 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as PersonCenterModel
                PersonCenterUi.PersonCenterScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            21 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as SafeCodeEditModel
                AppHelper.SafeCodeEditScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            22 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as AboutUsModel
                AboutUsScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            23 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as AppSettingModel
                SettingScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            24 -> {
                val nc = capturedFirst as AppNavigator
                val m = capturedSecond as SphereAlphaModel
                AbstractDecoder.SphereAlphaScreen(nc, m, p1 as Composer, b_2.E(1))
            }
            // The only branch that uses p2 and returns the call's result instead of Unit; p1 must
            // be Unit and p2 a CoroutineContext.Element, which fits the operation parameter of
            // CoroutineContext.fold with a Unit accumulator. idx is a mutable holder shared by
            // reference, so any change the call makes to it is seen by the next invocation of this
            // same instance.
            25 -> {
                val contexts = capturedFirst as Array<CoroutineContext>
                val idx = capturedSecond as Ref.IntRef
                return CombinedContext.f(contexts, idx, p1 as Unit, p2 as CoroutineContext.Element)
            }
            else -> {
                // Fallback for unmatched routeIds: capturedFirst must be of type s and
                // capturedSecond a zero-argument callback passed as onRetry.
                val modifier = capturedFirst as s
                val onRetry = capturedSecond as () -> Unit
                AbstractDecoder.EmptyNetworkView(modifier, onRetry, p1 as Composer, b_2.E(1))
            }
        }
        // Reached by every branch except 25, which returns early.
        return Unit
    }
}
