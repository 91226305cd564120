/*
 * Builds two composable content blocks as function objects, each called with a scope, a composer
 * and a change mask. ActivationInputContent draws an optional title and a basic text field. The
 * field's focus callback writes into stateHolder and its edit callback forwards to onValueChange.
 * Both callbacks are cached and rebuilt only when h is true for the object they capture.
 * ActivationCodeContent lays out, inside one column padded by innerPadding, a header, a clickable
 * decorated box, the code input, a limit hint and a primary button, and closes each layout node it
 * opens with q(true).
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.m5_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.h2_2
import button.ActionButtons
import com.zenbero.app.StateSetterCallback
import com.zenbero.app.core.component.dialog.InputValueCallback
import com.zenbero.app.feature.platform.invite.view.InviteHintComposablesAlt
import container.ContentBoxes
import theme.AppColors as ColorPalette

/**
 * value is both the field's text and, with placeholder, the input to PlaceholderDecorator, so both
 * are rebuilt from the same string on every pass that reaches the field.
 */
class ActivationInputContent(
    // 是否显示标题
    val showTitle: Boolean,
    // 标题文本
    val label: String,
    // 状态持有者（焦点变化时更新）
    val stateHolder: t1_2<Boolean>,
    val value: String,
    val onValueChange: (String) -> Unit,
    // 输入框是否只读
    val readOnly: Boolean,
    // 占位文本
    val placeholder: String,
) : (d3_2, androidx.compose.runtime.o_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: d3_2, composer: androidx.compose.runtime.o_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.v_2
        var flags = changed
        // The scope is checked with h only when the low two bits of changed are clear: the result
        // sets 4 when h is true and 2 otherwise. Example: changed 16 with h false gives flags 18,
        // and 18 and 0x13 is 18, so the skip test can pass; with h true flags is 20, 20 and 0x13
        // is 16, and the body runs.
        if ((changed and 6) == 0) {
            flags = changed or (if (composerImpl.h(scope)) 4 else 2)
        }
        // 参数未变化且可跳过时跳过本次重组
        if ((flags and 0x13) == 18 && composerImpl.D()) {
            // On the skip path T() is the only call made, so no Z/q pair below is left half open.
            composerImpl.T()
            return
        }
        // A slot read back by N() that is identical to this value is treated as unfilled and gets
        // a new callback.
        val empty = androidx.compose.runtime.n_2.a
        val modifier = androidx.compose.ui.p_2.a

        // This group is closed by q(false) on both branches, so it stays balanced whether or not
        // showTitle is true.
        composerImpl.Z(-914982714)
        if (showTitle) {
            // The title gets g3_2.n(modifier, 100f), colorLink and size 14, the same styling
            // CodeInputRow uses for its label.
            ca_2.b(
                label, g3_2.n(modifier, 100f), ColorPalette.colorLink, o4.c_2.y(14), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composerImpl, 3504, 0, 131056
            )
        }
        composerImpl.q(false)

        // The entered text uses the same colorLink and size 14 as the title.
        val customTextStyle = h2_2(ColorPalette.colorLink, o4.c_2.y(14), null, 0L, 0, 0L, 16777212)
        // These keyboard options differ from CodeInputRow's only in the first argument, 4 here and
        // 3 there.
        val keyboardOptions = a2_2(4, 6, 115)
        // The field's modifier comes from scope.a, so its sizing depends on the scope this content
        // is invoked with.
        val fieldModifier = scope.a(modifier)

        // 焦点变化回调（按状态持有者缓存）
        composerImpl.Z(-914955560)
        // A new StateSetterCallback is built only when h(stateHolder) is true or N() returned the
        // empty value, and only then is it passed to k0; otherwise the object from N() is used as
        // is.
        val stateChanged = composerImpl.h(stateHolder)
        var onFocusChange = composerImpl.N()
        if (stateChanged || onFocusChange === empty) {
            onFocusChange = StateSetterCallback(stateHolder, 8)
            composerImpl.k0(onFocusChange)
        }
        composerImpl.q(false)
        // The cast to (Any?) -> Unit is unchecked and holds only while this slot receives nothing
        // but the StateSetterCallback built above.
        val focusModifier = androidx.compose.ui.focus.b_2.j(fieldModifier, onFocusChange as (Any?) -> Unit)

        // 输入回调（按 onValueChange 缓存）
        composerImpl.Z(-914972218)
        // Same caching as the focus callback, keyed on onValueChange; InputValueCallback gets 1
        // here, 20 in ActivationCodeContent and 2 in CodeInputRow.
        val callbackChanged = composerImpl.h(onValueChange)
        var onTextChange = composerImpl.N()
        if (callbackChanged || onTextChange === empty) {
            onTextChange = InputValueCallback(1, onValueChange)
            composerImpl.k0(onTextChange)
        }
        composerImpl.q(false)

        val decorator = b0_2.e(-1057666127, PlaceholderDecorator(value, placeholder, 1), composerImpl)
        // Only readOnly among the constructor flags reaches the field itself; since the shown text
        // is value and edits go out only through onTextChange, the caller must update value for
        // typed text to appear.
        androidx.compose.foundation.text.o_2.a(
            value, onTextChange as (Any?) -> Unit, focusModifier, false, readOnly, customTextStyle, keyboardOptions,
            null, true, 0, 0, null, null, null, null, decorator, composerImpl, 100663296, 196608, 32392
        )
    }
}

/**
 * codes feeds the text field while value only feeds FieldDecorator in the clickable box; enabled
 * and action go to the primary button.
 */
class ActivationCodeContent(
    // 激活码输入内容
    val codes: String,
    val onValueChange: (String) -> Unit,
    // 上方可点击区域的回调
    val onFieldClick: () -> Unit,
    val showTitle: Boolean,
    val value: String,
    // 按钮是否可用
    val enabled: Boolean,
    // 按钮点击回调
    val action: () -> Unit,
) : (s2_2, androidx.compose.runtime.o_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: s2_2, composer: androidx.compose.runtime.o_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.v_2
        var flags = changed
        if ((changed and 6) == 0) {
            // Same mask logic as ActivationInputContent, with innerPadding as the checked
            // argument.
            flags = changed or (if (composerImpl.h(innerPadding)) 4 else 2)
        }
        // 参数未变化且可跳过时跳过本次重组
        if ((flags and 0x13) == 18 && composerImpl.D()) {
            composerImpl.T()
            return
        }
        val empty = androidx.compose.runtime.n_2.a
        val modifier = androidx.compose.ui.p_2.a

        // 外层列布局节点
        val scrollModifier = d_2.q(
            androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
            innerPadding
        )
        val rectangleShape = f0_2.a
        // The column's modifier adds a colorPrimary background with rectangleShape on top of the
        // modifier that carries innerPadding.
        val columnModifier =
            androidx.compose.foundation.o_2.f(scrollModifier, ColorPalette.colorPrimary, rectangleShape)
        val columnPolicy = d0_2.a(androidx.compose.foundation.layout.l_2.g, androidx.compose.ui.b_2.m, composer, 6)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
        val constructor = androidx.compose.ui.node.q.b
        // Each layout node follows one sequence: d0(), then m(constructor) when O is true or n0()
        // otherwise, then measure policy, locals, key hash and modifier, and later a q(true).
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.q.f
        androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.q.e
        androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.q.g
        // The key hash is written through a1.e_2.u only when O is true or N() differs from
        // columnHash.
        if (composerImpl.O || composerImpl.N() != columnHash) {
            a1.e_2.u(columnHash, composerImpl, columnHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.q.d
        androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)

        // These paddings are reused throughout: 15 on the sides, 20 above the header and the
        // button, 10 between blocks and as the argument of p.f.a for the box shape.
        val sidePadding = 15f
        val topPadding = 20f
        val gapPadding = 10f
        ca_2.b(
            "续云手机时长", d_2.u(modifier, sidePadding, topPadding, sidePadding, gapPadding),
            ColorPalette.colorTextHint, o4.c_2.y(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 3510, 0, 131056
        )

        // 可点击区域外层 Box
        val fieldBoxModifier = d_2.s(modifier, sidePadding, gapPadding)
        val topStart = androidx.compose.ui.b_2.a
        val fieldBoxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
        val fieldBoxHash = composerImpl.P
        val fieldBoxLocals = composerImpl.n()
        val fieldBoxMaterialized = androidx.compose.ui.a_2.c(composer, fieldBoxModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.n0()
        }
        androidx.compose.runtime.b_2.z(composer, fieldBoxPolicy, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, fieldBoxLocals, setLocals)
        if (composerImpl.O || composerImpl.N() != fieldBoxHash) {
            a1.e_2.u(fieldBoxHash, composerImpl, fieldBoxHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.z(composer, fieldBoxMaterialized, setModifier)
        // The true passed here is fixed, so the box stays clickable whatever enabled is; only the
        // button uses enabled.
        val clickableModifier = androidx.compose.foundation.f0_2.c(6, modifier, null, onFieldClick, true)
        val backgroundColor = x_2.e
        ContentBoxes.contentBox(
            d_2.s(
                androidx.compose.foundation.o_2.f(clickableModifier, backgroundColor, p.f.a(gapPadding)),
                sidePadding,
                sidePadding
            ),
            false, 0.0f, b0_2.e(-1467700927, FieldDecorator(1, value, showTitle), composer), composer, 3072, 6
        )
        // Closes the field box; the column is still open.
        composerImpl.q(true)

        // 激活码输入框
        val inputModifier = d_2.t(g3_2.c(modifier, 1.0f), sidePadding, 0.0f, 2)
        val borderColor = x_2.i
        val hintColor = ColorPalette.colorHint
        val textFieldColors = l9_2.d(
            hintColor, backgroundColor, backgroundColor, backgroundColor, borderColor, borderColor, borderColor,
            composer, 2147469198
        )
        val inputShape = p.f.a(12f)
        val inputKeyboardOptions = a2_2(2, 0, 123)
        // Input callback cached on onValueChange as in ActivationInputContent, but built with 20
        // instead of 1.
        composerImpl.Z(1752477195)
        val callbackChanged = composerImpl.h(onValueChange)
        var onTextChange = composerImpl.N()
        if (callbackChanged || onTextChange === empty) {
            onTextChange = InputValueCallback(20, onValueChange)
            composerImpl.k0(onTextChange)
        }
        composerImpl.q(false)
        m5_2.a(
            codes, onTextChange as (Any?) -> Unit, inputModifier, false, false, null, null,
            InviteHintComposablesAlt.placeholder, null, null, null, null, null, false, null, inputKeyboardOptions,
            null, false, 15, 8, null, inputShape, textFieldColors, composer, 12583296, 906166272, 0, 1277816
        )
        // The 200-code limit exists only in this text; nothing in invoke counts or truncates
        // codes.
        ca_2.b(
            "(最多输入200个激活码)", d_2.s(modifier, sidePadding, gapPadding), hintColor, o4.c_2.y(15), null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
        )
        d_2.e(composer, g0_2.a(modifier))

        // 按钮外层 Box
        val buttonBoxModifier = androidx.compose.foundation.o_2.f(g3_2.c(modifier, 1.0f), backgroundColor, rectangleShape)
        val buttonBoxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
        val buttonBoxHash = composerImpl.P
        val buttonBoxLocals = composerImpl.n()
        val buttonBoxMaterialized = androidx.compose.ui.a_2.c(composer, buttonBoxModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.n0()
        }
        androidx.compose.runtime.b_2.z(composer, buttonBoxPolicy, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, buttonBoxLocals, setLocals)
        if (composerImpl.O || composerImpl.N() != buttonBoxHash) {
            a1.e_2.u(buttonBoxHash, composerImpl, buttonBoxHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.z(composer, buttonBoxMaterialized, setModifier)
        ActionButtons.primaryButton(
            "立即激活", d_2.t(modifier, 0.0f, topPadding, 1), enabled, action, composer, 54, 0
        )
        // These two q(true) calls close the button box and then the column, the reverse of the
        // order in which they were opened.
        composerImpl.q(true)
        composerImpl.q(true)
    }
}
