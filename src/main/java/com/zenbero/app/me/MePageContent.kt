/*
 * Dispatches by mode among four composable bodies of the "me" area, all tied to navController,
 * with mode 2 as the default. Mode 0 draws a clickable settings icon and mode 1 a clickable novice
 * button, and each goes through a RouteNavigationAction with its own route number. Mode 2 hosts
 * AppNavHost with four cached transition lambdas and a NavHostInvoker graph builder. Any other
 * mode draws a rounded card holding two password-change entries, split by a divider, each with its
 * own route action. Each navigation callback is stored in a composer slot and rebuilt only when
 * composer.j(navController) returns true or the slot holds the sentinel.
 */
package com.zenbero.app.me

import androidx.compose.animation.k2_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.x1_2
import animation.AppNavHost
import com.zenbero.app.R
import com.zenbero.app.RouteNavigationAction
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import com.zenbero.app.home.NavHostInvoker
import com.zenbero.app.navigation.NavigationLambda
import nodes.ComposeNodeHelpers
import shapes.CornerRadiusUtils
import theme.AppColors
import app.compose.AuthButtonComposables

// One class backs several composable lambdas of the "me" screens; mode selects which body runs.
class MePageContent @JvmOverloads constructor(val navController: q2.d0_2, val mode: Int = 2) :
    Function3<Any?, Any?, Any?, Unit> {

    /**
     * Every branch casts its untyped arguments itself; p1 must be d3_2 for modes 0 and 1, k2_2 for
     * mode 2 and s2_2 otherwise, or a ClassCastException follows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (mode) {
            0 -> {
                p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                // The same check is used in modes 0 to 2: changed = 16 with composer.D() true runs
                // only composer.T(), while changed = 17 builds the body.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-1180471705)
                    val controller = navController
                    val controllerChanged = composer.j(controller)
                    // The action is rebuilt when composer.j(controller) returns true or the slot
                    // holds the sentinel, so swapping navController yields a RouteNavigationAction
                    // bound to the new controller instead of the stale one.
                    var onSettingsClick = composer.N()
                    if (controllerChanged || onSettingsClick == androidx.compose.runtime.n_2.a) {
                        onSettingsClick = RouteNavigationAction(controller, 11)
                        composer.k0(onSettingsClick)
                    }
                    composer.q(false)
                    // The click modifier is applied before the 15 padding, so the padded area
                    // around the settings icon also receives taps.
                    val modifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.f0_2.c(
                            7,
                            androidx.compose.ui.p_2.a,
                            null,
                            onSettingsClick as Function0<Unit>,
                            false
                        ),
                        15f
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.me_setting, modifier, null, composer, 0, 4)
                }
            }

            1 -> {
                p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    // Only the end side gets 10 of padding; the click modifier wraps this padded
                    // modifier.
                    val endPadding = 10f
                    val modifier = androidx.compose.foundation.layout.d_2.v(
                        androidx.compose.ui.p_2.a,
                        0f, 0f, endPadding, 0f, 11
                    )
                    composer.Z(-1183513400)
                    val controller = navController
                    val controllerChanged = composer.j(controller)
                    var onNoviceClick = composer.N()
                    if (controllerChanged || onNoviceClick == androidx.compose.runtime.n_2.a) {
                        // This is the same rebuild-on-controller-change caching as mode 0, but
                        // with route 15 for the novice button.
                        onNoviceClick = RouteNavigationAction(controller, 15)
                        composer.k0(onNoviceClick)
                    }
                    composer.q(false)
                    val clickable = androidx.compose.foundation.f0_2.c(
                        7,
                        modifier,
                        null,
                        onNoviceClick as Function0<Unit>,
                        false
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.btn_novice, clickable, null, composer, 0, 4)
                }
            }

            2 -> {
                p1 as k2_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-1114735253)
                    // The four transitions do not depend on navController, so each one is created
                    // only once on a sentinel match and never rebuilt.
                    var enterTransition = composer.N()
                    val empty = androidx.compose.runtime.n_2.a
                    if (enterTransition == empty) {
                        enterTransition = DeviceUiActionHandler(21)
                        composer.k0(enterTransition)
                    }
                    // Each x1_2.c call takes a new key and returns the value that is checked
                    // against the sentinel for the next transition.
                    var exitTransition = x1_2.c(composer, false, -1114727508)
                    if (exitTransition == empty) {
                        exitTransition = NavigationLambda(2)
                        composer.k0(exitTransition)
                    }
                    var popEnterTransition = x1_2.c(composer, false, -1114719507)
                    if (popEnterTransition == empty) {
                        popEnterTransition = NavigationLambda(13)
                        composer.k0(popEnterTransition)
                    }
                    var popExitTransition = x1_2.c(composer, false, -1114711509)
                    if (popExitTransition == empty) {
                        popExitTransition = NavigationLambda(17)
                        composer.k0(popExitTransition)
                    }
                    composer.q(false)
                    composer.Z(-1114693786)
                    val controller = navController
                    val controllerChanged = composer.j(controller)
                    // Unlike the transitions, the graph builder is rebuilt whenever
                    // composer.j(controller) returns true, so the graph always matches the current
                    // controller.
                    var graphBuilder = composer.N()
                    if (controllerChanged || graphBuilder == empty) {
                        graphBuilder = NavHostInvoker(controller, 6)
                        composer.k0(graphBuilder)
                    }
                    composer.q(false)
                    // The host receives the same navController, a null second argument, the four
                    // transitions in enter, exit, pop-enter, pop-exit order, and the graph
                    // builder.
                    AppNavHost(
                        navController,
                        null,
                        enterTransition as Function1<Any?, Any?>,
                        exitTransition as Function1<Any?, Any?>,
                        popEnterTransition as Function1<Any?, Any?>,
                        popExitTransition as Function1<Any?, Any?>,
                        graphBuilder as Function1<Any?, Any?>,
                        composer,
                        115015728
                    )
                }
            }

            else -> {
                val padding = p1 as s2_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                // As in the list body, unset low bits are filled from composer.h(padding); changed
                // = 0 with h true gives dirty = 4, and the card is drawn.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    // The card's top offset is the value from padding.d() plus the 15 margin; if
                    // padding.d() returns 24, the card starts 39 down.
                    val top = padding.d()
                    val margin = 15f
                    // Clipping to a 10 percent rounded shape comes before the x_2.e background, so
                    // the background is painted only inside the rounded outline.
                    val modifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.ui.draw.i_2.b(
                            androidx.compose.foundation.layout.d_2.v(
                                androidx.compose.ui.p_2.a,
                                margin, top + margin, margin, 0f, 8
                            ),
                            CornerRadiusUtils.roundedPercent(10)
                        ),
                        androidx.compose.ui.graphics.x_2.e,
                        androidx.compose.ui.graphics.f0_2.a
                    )
                    // The column uses b_2.m and goes through the same node sequence as the other
                    // files: open, set policy, locals, key hash and modifier.
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != compositeKeyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    val editPasswordOld = R.mipmap.editpassword_old
                    composer.Z(-530330920)
                    val controller = navController
                    val controllerChanged = composer.j(controller)
                    // The first entry, "使用原密码修改", navigates through route 26 and is rebuilt on a
                    // controller change like the other callbacks.
                    var onOldPasswordClick = composer.N()
                    val empty = androidx.compose.runtime.n_2.a
                    if (controllerChanged || onOldPasswordClick == empty) {
                        onOldPasswordClick = RouteNavigationAction(controller, 26)
                        composer.k0(onOldPasswordClick)
                    }
                    composer.q(false)
                    AuthButtonComposables.actionItem(
                        editPasswordOld,
                        48,
                        composer,
                        "使用原密码修改",
                        onOldPasswordClick as Function0<Unit>
                    )
                    // The divider with AppColors.divider sits between the two entries, so it
                    // appears only when both are drawn.
                    j6_2.c(null, 0f, AppColors.divider, composer, 384, 3)
                    val editPasswordCode = R.mipmap.editpassword_code
                    composer.Z(-530321582)
                    // Each cached callback runs its own composer.j check, so the second entry can
                    // also follow a controller change.
                    val controllerChangedAgain = composer.j(controller)
                    var onCodeClick = composer.N()
                    if (controllerChangedAgain || onCodeClick == empty) {
                        onCodeClick = RouteNavigationAction(controller, 27)
                        composer.k0(onCodeClick)
                    }
                    composer.q(false)
                    // The second entry, "使用手机验证码修改", uses route 27 and the same 48 argument as the
                    // first entry.
                    AuthButtonComposables.actionItem(
                        editPasswordCode,
                        48,
                        composer,
                        "使用手机验证码修改",
                        onCodeClick as Function0<Unit>
                    )
                    // This closes the column opened for the card; leaving it out would nest
                    // anything emitted later inside the card.
                    composer.q(true)
                }
            }
        }
    }
}
