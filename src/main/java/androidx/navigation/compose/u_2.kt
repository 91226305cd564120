/*
 * Packs twenty-one two-argument callbacks into one function object whose invoke branches on a_5
 * and reads its captured values from b, c and d, casting each to the type that branch expects.
 * Most branches forward those values to a single screen or item function, together with p1 cast to
 * o_2 and a number from b_2.E. Branch 1 launches a coroutine, and branch 9 starts a login request.
 * The two secondary constructors set a_5 to 1 or 9 and reorder their arguments into b, c and d to
 * match those branches' casts. Every call returns Unit, and only branch 9 reads p2.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.animation.core.h1_2
import androidx.compose.foundation.pager.s0_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.saveable.e_2
import androidx.compose.ui.s
import androidx.lifecycle.viewModelScope
import appnav.AppNavigation
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.home.NavHostInvoker
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.login.LoginRequest
import com.zenbero.app.login.LoginScreens
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.me.buy.PaymentOrderModel
import com.zenbero.app.me.buy.PaymentOrderPage
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import com.zenbero.app.me.message.MessageDetailModel
import com.zenbero.app.navigation.NavigationEventHolder
import app.ui.AbstractDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.util3.ComposeUiHelpers
import app.util3.AppHelper
import q2.d0_2
import q2.k_2
import app.compose.AuthCardComposables
import screens.ChooseSystemScreens
import app.compose.ComposeScreens
import screens.ComposeUtils
import file.transfer.FileInfo
import upload.UploadScreens
import utils.AppUtils

// Several two-argument lambdas merged into one class; a_5 selects which one runs.
class u_2(
    // Only distinguishes this constructor's signature; the value is not used.
    overloadTag: Int,
    @JvmField val a_5: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds the tag-1 callback: entry goes to b, scope to c and state to d, the slots branch 1
     * casts them back from; the leading 0 fills the unused overloadTag.
     */
    constructor(scope: CoroutineScope, state: h1_2, entry: k_2) : this(
        0,
        1,
        entry,
        scope,
        state
    )

    /**
     * Builds the tag-9 callback, storing the expected string in b, the login model in c and the
     * success handler in d.
     */
    constructor(expected: String, model: LoginPageModel, success: NavHostInvoker) : this(
        0,
        9,
        expected,
        model,
        success
    )

    /**
     * Nothing checks that a_5 matches the contents of b, c and d until this point: a value of the
     * wrong type in a slot makes that branch's cast throw ClassCastException when invoke runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 19 each pick their own branch; any other value, negative or above 19, falls
        // to the else branch.
        when (a_5) {
            0 -> {
                AuthCardComposables.EntryContent(
                    b as k_2,
                    c as e_2,
                    d as androidx.compose.runtime.internal.u_2,
                    p1 as o_2,
                    b_2.E(385)
                )
            }

            // p1 must be a Float here; it goes with d and b into f0_2.a, whose result is cast to a
            // suspending block and launched in the scope held in c, so invoke returns without
            // waiting for it.
            1 -> {
                (c as CoroutineScope).launch(
                    block = f0_2.a(
                        p1 as Float,
                        d as h1_2,
                        b as k_2,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                AuthCardComposables.DeviceListItem(
                    b as DeviceEntity,
                    c as (Any?) -> Any?,
                    d as List<*>,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            3 -> {
                AbstractDecoder.DeviceItem(
                    b as DeviceEntity,
                    c as (Any?) -> Any?,
                    d as (Any?) -> Any?,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            4 -> {
                c_2.a(
                    b as List<*>,
                    c as (Any?) -> Any?,
                    d as String,
                    p1 as o_2,
                    b_2.E(3073)
                )
            }

            5 -> {
                c_2.e(
                    b as FileInfo,
                    c as (Any?) -> Any?,
                    d as (Any?) -> Any?,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            6 -> {
                ComposeUtils.GroupControlScreen(
                    b as d0_2,
                    c as String,
                    d as GroupControlModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            7 -> {
                AppHelper.BindPhoneScreen(
                    b as d0_2,
                    c as String,
                    d as BindPhoneModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            8 -> {
                LoginScreens.LoginFooter(
                    b as LoginPageModel,
                    c as d0_2,
                    d as Context,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            9 -> {
                val model = c as LoginPageModel
                val success = d as NavHostInvoker
                val code = p1 as String
                // The request is sent only when n, called on the stored string b with p2, returns
                // true; otherwise no loading state is set and no request starts.
                when {
                    (b as String).n(p2 as String) -> {
                        // The parameter map is wrapped in a Ref.ObjectRef and handed to
                        // LoginRequest, so that object receives the holder rather than the map
                        // itself.
                        val params = Ref.ObjectRef<MutableMap<String, String>>()
                        params.element = mutableMapOf<String, String>().apply {
                            // The code taken from p1 goes under wxCode, next to a fixed loginType
                            // of 4.
                            this["wxCode"] = code
                            this["loginType"] = "4"
                        }
                        // Loading is switched on before the launch, so it is already set when the
                        // request begins.
                        model.setLoading(true)
                        // Launching in viewModelScope ties the request to the model's lifetime:
                        // clearing the ViewModel cancels it.
                        model.viewModelScope.launch(
                            block = LoginRequest(
                                params,
                                model,
                                success,
                                null
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }

                    else -> {
                        // On a failed check only this fixed text reaches d_2.a0; the model and the
                        // success handler are left untouched.
                        d_2.a0("授权失败，校验不通过")
                    }
                }
            }

            10 -> {
                d_2.b(
                    b as DeviceManagerModel,
                    c as d0_2,
                    d as s0_2,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            11 -> {
                UploadScreens.ApkSelectScreen(
                    b as FileUploadSelectApkModel,
                    c as d0_2,
                    d as s0_2,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            12 -> {
                ComposeScreens.orderRecordList(
                    b as d0_2,
                    c as OrderRecordModel,
                    d as s,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            13 -> {
                PaymentOrderPage.PaymentOrderScreen(
                    b as d0_2,
                    c as String,
                    d as PaymentOrderModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            14 -> {
                ChooseSystemScreens.ChooseSystemScreen(
                    b as d0_2,
                    c as String,
                    d as ChooseSytemModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            15 -> {
                AuthCardComposables.TextActionItem(
                    b as String,
                    c as String,
                    d as () -> Unit,
                    p1 as o_2,
                    b_2.E(7)
                )
            }

            16 -> {
                AppHelper.SelectDevicesScreen(
                    b as d0_2,
                    c as String,
                    d as SelectDevicesModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            17 -> {
                AppUtils.DeviceSelectScreen(
                    b as d0_2,
                    c as List<*>,
                    d as PushFileSelectDeviceModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            18 -> {
                AppUtils.PushFileSelectScreen(
                    b as PushFileSelectDeviceModel,
                    c as d0_2,
                    d as s0_2,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            19 -> {
                ComposeUiHelpers.MessageDetailScreen(
                    b as d0_2,
                    c as String,
                    d as MessageDetailModel,
                    p1 as o_2,
                    b_2.E(1)
                )
            }

            else -> {
                // Catch-all branch: every a_5 outside 0 to 19 shows the navigation host, with b, c
                // and d cast to d0_2, NavigationEventHolder and s.
                AppNavigation.AppNavHost(
                    b as d0_2,
                    c as NavigationEventHolder,
                    d as s,
                    p1 as o_2,
                    b_2.E(1)
                )
            }
        }
        // Every branch, including the one that launches a coroutine, yields Unit, so callers never
        // get a result from any case.
        return Unit
    }
}
