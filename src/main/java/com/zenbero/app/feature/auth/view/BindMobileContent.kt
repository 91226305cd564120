/*
 * Renders the login form page in two steps, chosen by mode. The outer mode (any mode other than 0)
 * gets the scaffold's inner padding as its first argument. It builds a mode-0 copy of itself with
 * that padding and passes the copy to NetworkStateContent together with its own ListUiState. Mode
 * 0 then emits the logo, an inner column with the form and action container, the login button, the
 * third-party section and the agreement row. Each instance only forwards its constructor values,
 * so the two modes must be given matching argument lists.
 */
package com.zenbero.app.feature.auth.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import com.zenbero.app.CallbackAction
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.DialogContentLambda3
import app.compose.ComposeScreens
import nodeutil.NodeHelpers
import statelayout.StateLayouts
import uistate.ListUiState
import widget.Containers

/**
 * Composable page content. Mode 0 lays out the logo and form column inside the given padding;
 * the other mode wraps that column in the state layout for the scaffold's inner padding.
 */
class BindMobileContent(
    private val paddingOrState: Any?,
    private val logoEnabled: Boolean,
    private val onLogoClick: Function0<*>,
    private val loginEnabled: Boolean,
    private val onLoginClick: Function0<*>,
    private val onThirdPartyClick: Function0<*>,
    private val onThirdPartyResult: Function2<*, *, *>,
    private val onThirdPartyCancel: Function0<*>,
    private val onThirdPartyError: Function1<*, *>,
    private val onThirdPartySuccess: Function1<*, *>,
    private val agreementChecked: Boolean,
    private val onAgreementToggle: Function0<*>,
    private val onUserAgreementClick: Function0<*>,
    private val onPrivacyPolicyClick: Function0<*>,
    private val items: List<*>,
    private val selectedIndex: Int,
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val formEnabled: Boolean,
    private val countdown: Int,
    private val isCountingDown: Boolean,
    private val onFieldValueChange: Function2<*, *, *>,
    private val onSendCodeClick: Function0<*>,
    private val onTabSelected: Function1<*, *>,
    private val onPhoneChange: Function1<*, *>,
    private val onCodeChange: Function1<*, *>,
    private val onPasswordChange: Function1<*, *>,
    private val onFocusChange: Function1<*, *>,
    private val fields: List<*>,
    private val onActionClick: Function0<*>,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * first is only read outside mode 0, where it holds the inner padding; mode 0 takes its
     * padding from paddingOrState instead.
     */
    override fun invoke(first: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                val changed = (changedArg as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.v_2
                // Content is emitted unless bits 0x11 of changed equal 16 and D() is true; changed
                // = 16 gives 16 and 0x11 = 16, so T() runs, while changed = 17 gives 17 and emits
                // everything.
                if ((changed and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.T()
                } else {
                    // paddingOrState must hold an s2_2 here; in mode 0 it is the padding placed by
                    // the outer mode, and any other type throws a ClassCastException.
                    val columnModifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
                            paddingOrState as s2_2
                        ),
                        androidx.compose.ui.graphics.x_2.e,
                        androidx.compose.ui.graphics.f0_2.a
                    )
                    val arrangement = androidx.compose.foundation.layout.l_2.c
                    val alignment = androidx.compose.ui.b_2.n
                    // The inner column at the later line reuses this arrangement and alignment
                    // with the same flag, so both columns are laid out the same way.
                    val outerPolicy = androidx.compose.foundation.layout.d0_2.a(arrangement, alignment, composer, 48)
                    val outerKey = composerImpl.P
                    val outerLocals = composerImpl.n()
                    val outerModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    // Outer column node: create or reuse it, then apply policy, locals and modifier
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, outerLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key hash is written only when O is true or N() returns something other
                    // than outerKey, so an unchanged key is not written again.
                    if (composerImpl.O || composerImpl.N() != outerKey) {
                        NodeHelpers.setCompositeKeyHash(outerKey, composerImpl, outerKey, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, outerModifier, setModifier)

                    val logoRes = R.mipmap.ic_login_logo
                    val emptyModifier = androidx.compose.ui.p_2.a
                    val logoModifier = androidx.compose.foundation.layout.d_2.v(emptyModifier, 0.0f, 30f, 0.0f, 0.0f, 13)
                    // Remembered click action for the logo, recreated when the callback changes
                    composerImpl.Z(125691278)
                    val logoClick = onLogoClick
                    val logoClickChanged = composerImpl.h(logoClick)
                    var logoClickAction = composerImpl.N()
                    // The stored action is reused unless h reports a new onLogoClick or the slot
                    // still holds n_2.a, so a new lambda is built only on first use or when the
                    // callback changes.
                    if (logoClickChanged || logoClickAction === androidx.compose.runtime.n_2.a) {
                        logoClickAction = CallbackAction(logoClick, 14)
                        composerImpl.k0(logoClickAction)
                    }
                    // Z(125691278) before and q(false) here enclose the remembered click action;
                    // they must stay together when this block is edited.
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.l(
                        logoRes,
                        androidx.compose.foundation.f0_2.c(6, logoModifier, null, logoClickAction as Function0<*>, logoEnabled),
                        null, composer, 0, 4
                    )

                    val innerPolicy = androidx.compose.foundation.layout.d0_2.a(arrangement, alignment, composer, 48)
                    val innerKey = composerImpl.P
                    val innerLocals = composerImpl.n()
                    val innerModifier = androidx.compose.ui.a_2.c(composer, emptyModifier)
                    // Inner column node holding the form and the action container
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, innerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocals, setLocals)
                    // Same rule as the outer column: the key hash is rewritten only when O is true
                    // or N() differs from innerKey.
                    if (composerImpl.O || composerImpl.N() != innerKey) {
                        NodeHelpers.setCompositeKeyHash(innerKey, composerImpl, innerKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, innerModifier, setModifier)
                    // Arguments are positional, in the same order as the constructor fields, so a
                    // reordered constructor must be matched here.
                    ComposeScreens.loginForm(
                        items, selectedIndex, title, subtitle, hint, formEnabled, countdown, isCountingDown,
                        onFieldValueChange, onSendCodeClick, onTabSelected, onPhoneChange, onCodeChange,
                        onPasswordChange, onFocusChange, fields, composer, 0
                    )
                    // The container's content is DialogContentLambda3 built from selectedIndex and
                    // onActionClick, wrapped by b0_2.e under key 135557876, so it follows the
                    // selected tab.
                    Containers.paddedContainer(
                        androidx.compose.foundation.layout.d_2.t(g3_2.c(emptyModifier, 1.0f), 20f, 0.0f, 2),
                        false,
                        0.0f,
                        androidx.compose.runtime.internal.b0_2.e(135557876, DialogContentLambda3(selectedIndex, onActionClick, 1), composer),
                        composer,
                        3078,
                        6
                    )
                    // The two q(true) calls match the two d0() calls, inner first, so the button,
                    // spacer, third-party section and agreement row follow the inner column inside
                    // the outer one.
                    composerImpl.q(true)
                    ComposeScreens.loginButton(6, composer, null, onLoginClick, loginEnabled)
                    androidx.compose.foundation.layout.d_2.e(composer, androidx.compose.foundation.layout.g0_2.a(emptyModifier))
                    ComposeScreens.thirdPartyLoginSection(
                        onThirdPartyClick, onThirdPartyResult, onThirdPartyCancel, onThirdPartyError,
                        onThirdPartySuccess, composer, 0
                    )
                    ComposeScreens.agreementRow(agreementChecked, onAgreementToggle, onUserAgreementClick, onPrivacyPolicyClick, composer, 0)
                    // Matches the outer column's d0() and must stay last, after the agreement row.
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                val innerPadding = first as s2_2
                val composer = composerArg as androidx.compose.runtime.o_2
                val changed = (changedArg as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.v_2
                // When bits 6 of changed are 0, bit 4 or 2 is added from h(innerPadding); changed
                // = 0 with h true gives dirty = 4, and 4 and 0x13 = 0, so content is emitted,
                // while changed = 18 stays 18 and can reach T().
                val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composerImpl.D()) {
                    composerImpl.T()
                } else {
                    // In this mode paddingOrState must hold a ListUiState; the mode-0 copy below
                    // puts the padding into that same slot instead.
                    val state = paddingOrState as ListUiState
                    val defaultContent = ScreenSingletons.defaultContent
                    // Every field is copied in order, and only paddingOrState and mode change:
                    // innerPadding replaces the state, and 0 selects the form layout.
                    val content = BindMobileContent(
                        innerPadding, logoEnabled, onLogoClick, loginEnabled, onLoginClick, onThirdPartyClick,
                        onThirdPartyResult, onThirdPartyCancel, onThirdPartyError, onThirdPartySuccess,
                        agreementChecked, onAgreementToggle, onUserAgreementClick, onPrivacyPolicyClick, items,
                        selectedIndex, title, subtitle, hint, formEnabled, countdown, isCountingDown,
                        onFieldValueChange, onSendCodeClick, onTabSelected, onPhoneChange, onCodeChange,
                        onPasswordChange, onFocusChange, fields, onActionClick, 0
                    )
                    // The state and defaultContent go to NetworkStateContent with the mode-0 copy
                    // as its content, wrapped by b0_2.e under key 137780279; the three nulls leave
                    // those slots unset.
                    StateLayouts.NetworkStateContent(
                        state, null, null, null, defaultContent,
                        androidx.compose.runtime.internal.b0_2.e(137780279, content, composer),
                        composer, 1597440
                    )
                }
                return Unit
            }
        }
    }
}
