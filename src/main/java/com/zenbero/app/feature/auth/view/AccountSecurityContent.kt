/*
 * Builds the body of an account security form for a scaffold. Given the scaffold's inner padding,
 * it lays out a rounded card with a phone row, a verification code row and two password rows
 * separated by thin dividers, then a rule text and a confirm button below the card. Every
 * displayed value, validation state and callback comes in through the constructor and is passed
 * straight to the field composables, so the class keeps no state and edits reach the caller only
 * through those callbacks. invoke branches on mode into three near-identical layouts. Each one
 * first decides whether it can skip, then opens an outer column node and the card node inside it,
 * emits the card rows, closes the card, emits the text and button, and closes the outer node.
 */
package com.zenbero.app.feature.auth.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.t1_2
import app.compose.util.ComposableScreens
import composeutil.ComposeUpdater
import app.compose.AppUtils
import forms.FormFields
import shapes.CornerRadiusUtils
import theme.AppColors as ColorPalette
import app.util3.AppHelper

/**
 * Scaffold content with the bound phone, verification code and two password fields.
 * [mode] selects the variant: 0 and 1 change the password, any other value sets the security password.
 */
class AccountSecurityContent(
    val enabled: Boolean,
    val onConfirmClick: () -> Unit,
    val phone: String,
    val onPhoneChange: (String) -> Unit,
    val phoneState: t1_2<String?>,
    val code: String,
    val onCodeChange: (String) -> Unit,
    val codeState: t1_2<String?>,
    val onSendCode: () -> Unit,
    val codeKeyboardType: Int,
    val newPassword: String,
    val newPasswordVisible: Boolean,
    val onNewPasswordChange: (String) -> Unit,
    val newPasswordState: t1_2<String?>,
    val onNewPasswordToggle: (Boolean) -> Unit,
    val confirmPassword: String,
    val confirmPasswordVisible: Boolean,
    val onConfirmPasswordChange: (String) -> Unit,
    val confirmPasswordState: t1_2<String?>,
    val onConfirmPasswordToggle: (Boolean) -> Unit,
    val mode: Int
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * invoke is the single entry point the scaffold calls, with its content padding, the composer
     * and a changed bit set. It returns nothing; all its effect is what it emits into the
     * composer. Each mode branch repeats the whole layout instead of sharing code, so a visual
     * change to a colour, spacing or height has to be copied into all three branches to keep the
     * modes consistent.
     */
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Only two exact values get their own branch. Mode 0 and mode 1 differ only in the third
        // argument and trailing numbers of the phone row call. Any other value, for example 2 or
        // -1, takes the last branch, which has different password labels, a longer note, an extra
        // node before the button and a different button modifier.
        when (mode) {
            0 -> {
                // The bits under 6 are filled in only when the caller left them both clear: then 4
                // is ORed in if h(innerPadding) returns true, and 2 otherwise. The skip test needs
                // the bits under 0x13 to equal exactly 18. Changed 0 with h true gives 4; 4 and
                // 0x13 is 0, so the layout is built. Changed 16 with h false gives 18, which
                // passes, so T() runs when D() also holds. Changed 22 stays 22, and 22 and 0x13 is
                // 18, so it can skip too.
                val changedFlags = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).h(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // Nothing changed and the composer allows skipping
                if ((changedFlags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).T()
                } else {
                    // innerPadding is read only here. It is passed to d_2.q together with the
                    // chain built from g3_2.c and o_2.l(composer), and every node below hangs off
                    // this outer modifier.
                    val modifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
                        innerPadding
                    )
                    // colorTextHint fills the outer column behind the card. The card paints its
                    // own fill over it, so only the area outside the card shows this colour.
                    val backgroundColor = ColorPalette.colorTextHint
                    // rectangleShape f0_2.a is reused for the outer background, the card fill and
                    // every divider, so all of those fills are square. The card's rounding comes
                    // only from the separate i_2.b step.
                    val rectangleShape = androidx.compose.ui.graphics.f0_2.a
                    val modifier2 = androidx.compose.foundation.o_2.f(modifier, backgroundColor, rectangleShape)
                    val arrangement = androidx.compose.foundation.layout.l_2.c
                    // The outer column policy combines arrangement l_2.c with b_2.n and flag 48.
                    // The card's policy below uses the same arrangement with b_2.m and 0, so that
                    // alignment value and the flag are the only differences between how the two
                    // columns lay out their children.
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.n,
                        composer,
                        48
                    )
                    val composerImpl = composer as ComposerImpl
                    // keyHash is read from P before the node is opened. That saved value is later
                    // compared with N() and handed to updateCompositeKeyHash, so this read has to
                    // stay ahead of d0().
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val modifier3 = androidx.compose.ui.a_2.c(composer, modifier2)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    // Outer column node
                    composerImpl.d0()
                    // O decides how the node is entered: when it is true, m creates the node from
                    // nodeFactory; otherwise n0() is called. The setter calls that follow run in
                    // both cases.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    // The node receives its values in a fixed order: measure policy, local map,
                    // key hash (only under a condition) and finally the modifier. Each z call
                    // pairs a value with the matching setter from q, and the same setter objects
                    // are reused for the card node below.
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key hash is pushed only when O is true or when N() no longer equals the
                    // value saved before the node was opened. On every other pass this step is
                    // skipped.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, modifier3, setModifier)
                    // Every child chain below starts again from baseModifier p_2.a rather than
                    // from the outer column's modifiers, so padding or colour given to one row
                    // never carries over into another.
                    val baseModifier = androidx.compose.ui.p_2.a
                    val modifier4 = g3_2.c(baseModifier, 1f)
                    // outerPadding 15 is passed to d_2.r for the card and to d_2.t for the rule
                    // text below. The two therefore share one inset value, and changing only one
                    // use makes them differ.
                    val outerPadding = 15f
                    // The card chain starts full width (g3_2.c with 1f) and adds d_2.r with
                    // outerPadding, then a square fill of x_2.e. The 10-unit rounded shape from
                    // roundedCornerShape is added last through i_2.b, after the square fill.
                    val modifier5 = androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.r(modifier4, outerPadding),
                        androidx.compose.ui.graphics.x_2.e,
                        rectangleShape
                    )
                    // cornerRadius 10 has two roles. It is the size of the card corners, and it is
                    // also the first and third number passed to d_2.v for every field row, so
                    // changing it affects the rows as well as the corners.
                    val cornerRadius = 10f
                    val modifier6 = androidx.compose.ui.draw.i_2.b(
                        modifier5,
                        CornerRadiusUtils.roundedCornerShape(cornerRadius)
                    )
                    // The card column reuses the outer arrangement but pairs it with b_2.m and
                    // flag 0 instead of b_2.n and 48.
                    val innerMeasurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    // The card repeats the outer node sequence with its own key hash, local map
                    // and modifier, read after the outer node was opened. These must not be
                    // swapped for the outer values.
                    val innerKeyHash = composerImpl.P
                    val innerLocalMap = composerImpl.n()
                    val modifier7 = androidx.compose.ui.a_2.c(composer, modifier6)
                    // Inner card column node
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, innerMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != innerKeyHash) {
                        ComposeUpdater.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, modifier7, setModifier)
                    // modifier8 passes cornerRadius in the first and third slots, 0 in the second
                    // and fourth, and 10 as the last argument. The code, new password and confirm
                    // rows rebuild this same call instead of reusing the value.
                    val modifier8 = androidx.compose.foundation.layout.d_2.v(
                        baseModifier,
                        cornerRadius,
                        0f,
                        cornerRadius,
                        0f,
                        10
                    )
                    // fieldHeight 56 is passed with g3_2.e to each of the four rows in the card,
                    // so all four share one height value.
                    val fieldHeight = 56f
                    val phoneModifier = g3_2.e(modifier8, fieldHeight)
                    // The label reads bound phone, and the hint asks for the bound phone number.
                    // Mode 0 passes false as the third argument, where mode 1 and the last branch
                    // pass true, and its trailing 115018800 and 4 differ from their 115019184 and
                    // 0. The value and phoneState come from the caller, and edits return only
                    // through onPhoneChange.
                    AppUtils.PhoneInputField(
                        phone,
                        "绑定手机",
                        false,
                        true,
                        onPhoneChange,
                        phoneState,
                        "请输入绑定的手机号",
                        phoneModifier,
                        composer,
                        115018800,
                        4
                    )
                    // The first divider is built step by step: full width, d_2.t with dividerInset
                    // 20, 0f and 2, then height 0.5 through g3_2.e. It is filled with
                    // colorOnSurface in the square shape and emitted with d_2.e. The other two
                    // dividers rebuild exactly these values inline, so all three must be changed
                    // together.
                    val modifier9 = g3_2.c(baseModifier, 1f)
                    val dividerInset = 20f
                    val modifier10 = androidx.compose.foundation.layout.d_2.t(modifier9, dividerInset, 0f, 2)
                    val dividerHeight = 0.5f
                    val divider1Modifier = g3_2.e(modifier10, dividerHeight)
                    val dividerColor = ColorPalette.colorOnSurface
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(divider1Modifier, dividerColor, rectangleShape)
                    )
                    // The code row rebuilds the phone row's d_2.v call and height rather than
                    // reusing modifier8. Each row's spacing can therefore change only by editing
                    // its own call.
                    val codeMinInputModifier = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius, 0f, cornerRadius, 0f, 10),
                        fieldHeight
                    )
                    // The label reads verification code, and the hint asks the user to enter it.
                    // The input gets the current code, codeState, onCodeChange, onSendCode and
                    // codeKeyboardType straight from the constructor. The numbers 14180406 and 256
                    // are passed unchanged in all three branches.
                    AppHelper.VerificationCodeInput(
                        "验证码",
                        true,
                        code,
                        onCodeChange,
                        codeState,
                        onSendCode,
                        "请输入验证码",
                        false,
                        codeKeyboardType,
                        codeMinInputModifier,
                        composer,
                        14180406,
                        256
                    )
                    // The second divider sits between the code row and the new password row and
                    // uses the same values as the first.
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor,
                            rectangleShape
                        )
                    )
                    val newPasswordMinInputModifier = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius, 0f, cornerRadius, 0f, 10),
                        fieldHeight
                    )
                    // The new password row receives both newPasswordVisible and
                    // onNewPasswordToggle. All constructor values are read-only vals, so a toggle
                    // shows on screen only after the caller supplies a new instance with the
                    // updated flag. The labels read new password, and 0 and 807075894 are passed
                    // unchanged.
                    FormFields.PasswordField(
                        "新密码",
                        true,
                        newPassword,
                        newPasswordVisible,
                        onNewPasswordChange,
                        newPasswordState,
                        "请输入新密码",
                        0,
                        onNewPasswordToggle,
                        newPasswordMinInputModifier,
                        composer,
                        807075894
                    )
                    // The third divider separates the two password rows.
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor,
                            rectangleShape
                        )
                    )
                    val confirmPwdMinInputModifier = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius, 0f, cornerRadius, 0f, 10),
                        fieldHeight
                    )
                    // The confirm row mirrors the new password row with its own value, state,
                    // visibility flag and callbacks. Neither row sees the other's value here, so
                    // any comparison between them has to happen in the caller.
                    FormFields.PasswordField(
                        "确认新密码",
                        true,
                        confirmPassword,
                        confirmPasswordVisible,
                        onConfirmPasswordChange,
                        confirmPasswordState,
                        "请再次输入新密码",
                        0,
                        onConfirmPasswordToggle,
                        confirmPwdMinInputModifier,
                        composer,
                        807075894
                    )
                    // This q(true) pairs with the card's d0(), so everything emitted after it
                    // lands in the outer column below the card. Moving the rule text above it
                    // would place the text inside the card.
                    composerImpl.q(true)
                    // The text says the password must be 8 to 16 characters mixing letters, digits
                    // and symbols, not made of only one kind. It is only displayed; nothing in
                    // this method checks the entered passwords against it. The call gets
                    // outerPadding through d_2.t, colorInfo and packIntToLong(12). The remaining
                    // nulls, zeros, false, 3510, 0 and 131056 are passed as they stand.
                    ca_2.b(
                        "密码必须是8-16位的英文字母、数字、字符组(不能是纯数字、纯字母或纯字符)",
                        androidx.compose.foundation.layout.d_2.t(baseModifier, outerPadding, 0f, 2),
                        ColorPalette.colorInfo,
                        FormFields.packIntToLong(12),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3510,
                        0,
                        131056
                    )
                    // The button label reads confirm. enabled and onConfirmClick come straight
                    // from the constructor, so this class never decides when the button is active.
                    // The button's modifier is d_2.v with 30f in the second slot and 13 as the
                    // last argument.
                    ComposableScreens.PrimaryButton(
                        "确定",
                        androidx.compose.foundation.layout.d_2.v(baseModifier, 0f, 30f, 0f, 0f, 13),
                        enabled,
                        onConfirmClick,
                        composer,
                        54,
                        0
                    )
                    // This closes the outer column opened at the top of the branch. Together with
                    // the earlier q(true), it balances both d0() calls.
                    composerImpl.q(true)
                }
            }

            // Mode 1 emits the same nodes as mode 0 in the same order, and only the phone row call
            // changes. An edit anywhere else in this branch has to be matched in mode 0 and in the
            // last branch.
            1 -> {
                // The flag logic is the same as in mode 0. For example, changed 0 with
                // h(innerPadding) false becomes 2, and 2 and 0x13 is 2, not 18, so the layout is
                // rebuilt.
                val changedFlags2 = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).h(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // Nothing changed and the composer allows skipping
                if ((changedFlags2 and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).T()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
                        innerPadding
                    )
                    val backgroundColor = ColorPalette.colorTextHint
                    val rectangleShape = androidx.compose.ui.graphics.f0_2.a
                    val modifier2 = androidx.compose.foundation.o_2.f(modifier, backgroundColor, rectangleShape)
                    val arrangement = androidx.compose.foundation.layout.l_2.c
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.n,
                        composer,
                        48
                    )
                    // Mode 1 also casts once and reuses composerImpl for both node sequences.
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val modifier3 = androidx.compose.ui.a_2.c(composer, modifier2)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    // Outer column node
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, modifier3, setModifier)
                    val baseModifier = androidx.compose.ui.p_2.a
                    val modifier4 = g3_2.c(baseModifier, 1f)
                    val outerPadding = 15f
                    val modifier5 = androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.r(modifier4, outerPadding),
                        androidx.compose.ui.graphics.x_2.e,
                        rectangleShape
                    )
                    // cornerRadius2 holds the same 10 as mode 0's cornerRadius. The separate name
                    // changes nothing, so card rounding and row insets still have to be edited in
                    // each branch.
                    val cornerRadius2 = 10f
                    val modifier6 = androidx.compose.ui.draw.i_2.b(
                        modifier5,
                        CornerRadiusUtils.roundedCornerShape(cornerRadius2)
                    )
                    val innerMeasurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val innerKeyHash = composerImpl.P
                    val innerLocalMap = composerImpl.n()
                    val modifier7 = androidx.compose.ui.a_2.c(composer, modifier6)
                    // Inner card column node
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, innerMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != innerKeyHash) {
                        ComposeUpdater.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, modifier7, setModifier)
                    val modifier8 = androidx.compose.foundation.layout.d_2.v(
                        baseModifier,
                        cornerRadius2,
                        0f,
                        cornerRadius2,
                        0f,
                        10
                    )
                    val fieldHeight = 56f
                    val fillMaxWidthModifier2 = g3_2.e(modifier8, fieldHeight)
                    // The third argument is true here, and the trailing values are 115019184 and
                    // 0. These are the only differences from mode 0's phone row.
                    AppUtils.PhoneInputField(
                        phone,
                        "绑定手机",
                        true,
                        true,
                        onPhoneChange,
                        phoneState,
                        "请输入绑定的手机号",
                        fillMaxWidthModifier2,
                        composer,
                        115019184,
                        0
                    )
                    val modifier9 = g3_2.c(baseModifier, 1f)
                    val dividerInset = 20f
                    val modifier10 = androidx.compose.foundation.layout.d_2.t(modifier9, dividerInset, 0f, 2)
                    val dividerHeight = 0.5f
                    val divider1Modifier2 = g3_2.e(modifier10, dividerHeight)
                    // dividerColor2 is again colorOnSurface, and all three dividers in this branch
                    // use it.
                    val dividerColor2 = ColorPalette.colorOnSurface
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(divider1Modifier2, dividerColor2, rectangleShape)
                    )
                    val codeMinInputModifier2 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius2, 0f, cornerRadius2, 0f, 10),
                        fieldHeight
                    )
                    AppHelper.VerificationCodeInput(
                        "验证码",
                        true,
                        code,
                        onCodeChange,
                        codeState,
                        onSendCode,
                        "请输入验证码",
                        false,
                        codeKeyboardType,
                        codeMinInputModifier2,
                        composer,
                        14180406,
                        256
                    )
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor2,
                            rectangleShape
                        )
                    )
                    val newPasswordMinInputModifier2 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius2, 0f, cornerRadius2, 0f, 10),
                        fieldHeight
                    )
                    // Mode 1 keeps the new password and confirm new password labels of mode 0,
                    // unlike the last branch.
                    FormFields.PasswordField(
                        "新密码",
                        true,
                        newPassword,
                        newPasswordVisible,
                        onNewPasswordChange,
                        newPasswordState,
                        "请输入新密码",
                        0,
                        onNewPasswordToggle,
                        newPasswordMinInputModifier2,
                        composer,
                        807075894
                    )
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor2,
                            rectangleShape
                        )
                    )
                    val confirmPwdMinInputModifier2 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius2, 0f, cornerRadius2, 0f, 10),
                        fieldHeight
                    )
                    FormFields.PasswordField(
                        "确认新密码",
                        true,
                        confirmPassword,
                        confirmPasswordVisible,
                        onConfirmPasswordChange,
                        confirmPasswordState,
                        "请再次输入新密码",
                        0,
                        onConfirmPasswordToggle,
                        confirmPwdMinInputModifier2,
                        composer,
                        807075894
                    )
                    // As in mode 0, this closes the card, so the rule text and button fall outside
                    // it.
                    composerImpl.q(true)
                    // Mode 1 shows the same 8 to 16 character rule text as mode 0, also display
                    // only.
                    ca_2.b(
                        "密码必须是8-16位的英文字母、数字、字符组(不能是纯数字、纯字母或纯字符)",
                        androidx.compose.foundation.layout.d_2.t(baseModifier, outerPadding, 0f, 2),
                        ColorPalette.colorInfo,
                        FormFields.packIntToLong(12),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3510,
                        0,
                        131056
                    )
                    // The button matches mode 0, including the d_2.v modifier with 30f.
                    ComposableScreens.PrimaryButton(
                        "确定",
                        androidx.compose.foundation.layout.d_2.v(baseModifier, 0f, 30f, 0f, 0f, 13),
                        enabled,
                        onConfirmClick,
                        composer,
                        54,
                        0
                    )
                    // This closes mode 1's outer column and balances its first d0().
                    composerImpl.q(true)
                }
            }

            else -> {
                // This branch is reached by every mode value except 0 and 1. The skip logic and
                // the card up to the code row match mode 1, including true as the phone row's
                // third argument; the differences start at the password rows.
                val changedFlags3 = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).h(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // Nothing changed and the composer allows skipping
                if ((changedFlags3 and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).T()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
                        innerPadding
                    )
                    val backgroundColor = ColorPalette.colorTextHint
                    val rectangleShape = androidx.compose.ui.graphics.f0_2.a
                    val modifier2 = androidx.compose.foundation.o_2.f(modifier, backgroundColor, rectangleShape)
                    val arrangement = androidx.compose.foundation.layout.l_2.c
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.n,
                        composer,
                        48
                    )
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val modifier3 = androidx.compose.ui.a_2.c(composer, modifier2)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    // Outer column node
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, modifier3, setModifier)
                    val baseModifier = androidx.compose.ui.p_2.a
                    val modifier4 = g3_2.c(baseModifier, 1f)
                    val outerPadding = 15f
                    val modifier5 = androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.r(modifier4, outerPadding),
                        androidx.compose.ui.graphics.x_2.e,
                        rectangleShape
                    )
                    // cornerRadius3 is again 10 and plays the same two roles, card corners and row
                    // inset.
                    val cornerRadius3 = 10f
                    val modifier6 = androidx.compose.ui.draw.i_2.b(
                        modifier5,
                        CornerRadiusUtils.roundedCornerShape(cornerRadius3)
                    )
                    val innerMeasurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        arrangement,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val innerKeyHash = composerImpl.P
                    val innerLocalMap = composerImpl.n()
                    val modifier7 = androidx.compose.ui.a_2.c(composer, modifier6)
                    // Inner card column node
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, innerMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != innerKeyHash) {
                        ComposeUpdater.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, modifier7, setModifier)
                    val modifier8 = androidx.compose.foundation.layout.d_2.v(
                        baseModifier,
                        cornerRadius3,
                        0f,
                        cornerRadius3,
                        0f,
                        10
                    )
                    val fieldHeight = 56f
                    val fillMaxWidthModifier3 = g3_2.e(modifier8, fieldHeight)
                    // This phone row is identical to mode 1's, with true and trailing values
                    // 115019184 and 0.
                    AppUtils.PhoneInputField(
                        phone,
                        "绑定手机",
                        true,
                        true,
                        onPhoneChange,
                        phoneState,
                        "请输入绑定的手机号",
                        fillMaxWidthModifier3,
                        composer,
                        115019184,
                        0
                    )
                    val modifier9 = g3_2.c(baseModifier, 1f)
                    val dividerInset = 20f
                    val modifier10 = androidx.compose.foundation.layout.d_2.t(modifier9, dividerInset, 0f, 2)
                    val dividerHeight = 0.5f
                    val divider1Modifier3 = g3_2.e(modifier10, dividerHeight)
                    val dividerColor3 = ColorPalette.colorOnSurface
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(divider1Modifier3, dividerColor3, rectangleShape)
                    )
                    val codeMinInputModifier3 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius3, 0f, cornerRadius3, 0f, 10),
                        fieldHeight
                    )
                    AppHelper.VerificationCodeInput(
                        "验证码",
                        true,
                        code,
                        onCodeChange,
                        codeState,
                        onSendCode,
                        "请输入验证码",
                        false,
                        codeKeyboardType,
                        codeMinInputModifier3,
                        composer,
                        14180406,
                        256
                    )
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor3,
                            rectangleShape
                        )
                    )
                    val newPasswordMinInputModifier3 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius3, 0f, cornerRadius3, 0f, 10),
                        fieldHeight
                    )
                    // Here the labels read password and confirm password, and the hints ask to
                    // enter and re-enter it, without the word new used in modes 0 and 1. The
                    // values, states and callbacks are the same constructor fields.
                    FormFields.PasswordField(
                        "密码",
                        true,
                        newPassword,
                        newPasswordVisible,
                        onNewPasswordChange,
                        newPasswordState,
                        "请输入密码",
                        0,
                        onNewPasswordToggle,
                        newPasswordMinInputModifier3,
                        composer,
                        807075894
                    )
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(
                                androidx.compose.foundation.layout.d_2.t(g3_2.c(baseModifier, 1f), dividerInset, 0f, 2),
                                dividerHeight
                            ),
                            dividerColor3,
                            rectangleShape
                        )
                    )
                    val confirmPwdMinInputModifier3 = g3_2.e(
                        androidx.compose.foundation.layout.d_2.v(baseModifier, cornerRadius3, 0f, cornerRadius3, 0f, 10),
                        fieldHeight
                    )
                    // The confirm row follows the same pattern with the confirm password label. It
                    // still receives confirmPassword and its own toggle.
                    FormFields.PasswordField(
                        "确认密码",
                        true,
                        confirmPassword,
                        confirmPasswordVisible,
                        onConfirmPasswordChange,
                        confirmPasswordState,
                        "请再次输入密码",
                        0,
                        onConfirmPasswordToggle,
                        confirmPwdMinInputModifier3,
                        composer,
                        807075894
                    )
                    // This closes the card before the usage note, as in the other branches.
                    composerImpl.q(true)
                    // The note explains the security password. It is not set automatically after
                    // registration, and setting or changing it needs SMS verification on the bound
                    // phone. It is described as six digits plus letters, and it is required to
                    // authorize or transfer a cloud phone. It is display only, and nothing here
                    // checks the typed value against that description.
                    ca_2.b(
                        "安全密码使用说明:\n1、在你注册【示例应用】账号后，系统不会自动给你账号设置安全密码，你可以在此页面设置或修改你账号的安全密码;\n2、设置或修改你的安全密码，需要你账号绑定的手机号码进行手机短信验证;\n3、安全密码由6位数字加字母组成，请牢记你的安全密码，切勿将安全密码泄露给他人，避免你的云手机被盗而造成财产损失;\n4、当前安全密码所应用的功能，授权云手机需要安全密码验证，转移云手机需要安全密码验证。",
                        androidx.compose.foundation.layout.d_2.t(baseModifier, outerPadding, 0f, 2),
                        ColorPalette.colorInfo,
                        FormFields.packIntToLong(12),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3510,
                        0,
                        131056
                    )
                    // Only this branch emits an extra d_2.e node built from g0_2.a(baseModifier),
                    // placed between the note and the button.
                    androidx.compose.foundation.layout.d_2.e(
                        composer,
                        androidx.compose.foundation.layout.g0_2.a(baseModifier)
                    )
                    // The button modifier here is d_2.t(baseModifier, 0f, 25f, 1) instead of the
                    // d_2.v call with 30f used in modes 0 and 1. The button's spacing in this mode
                    // is therefore set separately.
                    ComposableScreens.PrimaryButton(
                        "确定",
                        androidx.compose.foundation.layout.d_2.t(baseModifier, 0f, 25f, 1),
                        enabled,
                        onConfirmClick,
                        composer,
                        54,
                        0
                    )
                    // This closes the outer column for this branch and balances its first d0().
                    composerImpl.q(true)
                }
            }
        }
    }
}
