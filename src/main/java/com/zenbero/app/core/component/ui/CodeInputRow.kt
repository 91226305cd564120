/*
 * Draws one input row as a composable function object: an optional label, a basic text field on
 * the left and a fixed-size button on the right. The focus callback, which writes stateHolder, and
 * the edit callback, which forwards to onValueChange, are cached as in ActivationInputContent and
 * rebuilt only when h is true for the object they capture or the slot is empty. The button is
 * enabled only while remainingCount is zero or below, and its content is DialogActionContent built
 * from that count.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.h2_2
import com.zenbero.app.StateSetterCallback
import com.zenbero.app.core.component.dialog.DialogActionContent
import com.zenbero.app.core.component.dialog.InputValueCallback
import theme.AppColors as ColorPalette

/** 左侧输入框 + 右侧按钮 */
class CodeInputRow(
    val showLabel: Boolean,    // 是否展示标题
    val text: String,          // 标题文本
    val stateHolder: t1_2<Boolean>,  // 焦点变化时更新的状态
    val hint: String,          // 输入框文本
    val onValueChange: (String) -> Unit,   // 输入框输入回调
    val remainingCount: Int,   // 剩余数量，大于 0 时按钮不可用
    val onSubmit: () -> Unit,  // 按钮点击回调
    val placeholder: String,   // 输入框默认文本
) : (d3_2, androidx.compose.runtime.o_2, Int) -> Unit {
    /**
     * Same skip test as ActivationInputContent: changed 16 with h(scope) false gives flags 18, and
     * the body is skipped when D() is true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: d3_2, composer: androidx.compose.runtime.o_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.v_2
        var flags = changed
        if ((changed and 6) == 0) {
            flags = changed or (if (composerImpl.h(scope)) 4 else 2)
        }
        // 参数未变化且可跳过时跳过本次重组
        if ((flags and 0x13) == 18 && composerImpl.D()) {
            composerImpl.T()
            return
        }
        // 标题
        composerImpl.Z(-468373798)
        val modifier = androidx.compose.ui.p_2.a
        if (showLabel) {
            ca_2.b(
                text, g3_2.n(modifier, 100f), ColorPalette.colorLink, o4.c_2.y(14), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composerImpl, 3504, 0, 131056
            )
        }
        composerImpl.q(false)

        val customTextStyle = h2_2(ColorPalette.colorLink, o4.c_2.y(14), null, 0L, 0, 0L, 16777212)
        val keyboardOptions = a2_2(3, 6, 115)
        val fieldModifier = scope.a(modifier)

        // 焦点变化回调（按状态持有者缓存）
        composerImpl.Z(-468343605)
        val stateChanged = composerImpl.h(stateHolder)
        var onFocusChange = composerImpl.N()
        val empty = androidx.compose.runtime.n_2.a
        if (stateChanged || onFocusChange === empty) {
            // The 9 here, against 8 in ActivationInputContent, is the only difference between the
            // two focus callbacks.
            onFocusChange = StateSetterCallback(stateHolder, 9)
            composerImpl.k0(onFocusChange)
        }
        composerImpl.q(false)
        val focusModifier = androidx.compose.ui.focus.b_2.j(fieldModifier, onFocusChange as (Any?) -> Unit)

        // 输入回调（按 onValueChange 缓存）
        composerImpl.Z(-468363922)
        val callbackChanged = composerImpl.h(onValueChange)
        var onTextChange = composerImpl.N()
        if (callbackChanged || onTextChange === empty) {
            onTextChange = InputValueCallback(2, onValueChange)
            composerImpl.k0(onTextChange)
        }
        composerImpl.q(false)

        // 左：输入框
        val decorator = b0_2.e(192506384, PlaceholderDecorator(hint, placeholder, 2), composerImpl)
        // hint, not text, is the field's current value, and the field is never read-only here;
        // text is used only for the label.
        androidx.compose.foundation.text.o_2.a(
            hint, onTextChange as (Any?) -> Unit, focusModifier, false, false, customTextStyle, keyboardOptions,
            null, true, 0, 0, null, null, null, null, decorator, composerImpl, 100663296, 196608, 32408
        )

        // 右：组件
        val remaining = remainingCount
        // remainingCount 3 leaves the button disabled, while 0 or -1 enables it.
        val buttonEnabled = remaining <= 0
        // The button has a fixed 90 by 32 size, a shape from p.f.a(20f) and a t2_2 content padding
        // whose four arguments are all 0.
        val buttonModifier = g3_2.k(modifier, 90f, 32f)
        val buttonColors = o0_2.a(x_2.e, f0_2.d(0xFFFF6666), composerImpl, 12)
        val border = androidx.compose.foundation.o_2.a(0.5f, ColorPalette.colorSecondary)
        val shape = p.f.a(20f)
        val noPadding = 0f
        val contentPadding = t2_2(noPadding, noPadding, noPadding, noPadding)
        // DialogActionContent gets the same remaining value that decides buttonEnabled, so its
        // content and the enabled state come from one read.
        val buttonContent = b0_2.e(1355879357, DialogActionContent(remaining, 1), composerImpl)
        j6_2.b(
            onSubmit, buttonModifier, buttonEnabled, shape, buttonColors, null, border, contentPadding, null,
            buttonContent, composerImpl, 819462192, 288
        )
    }
}
