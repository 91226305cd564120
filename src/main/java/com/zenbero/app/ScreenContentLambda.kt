/*
 * Runs one Compose body per caseIndex, taking its arguments untyped and casting them on entry.
 * Cases 0, 9 and the default show a label built from an integer state. Cases 1, 3, 5 and 7 draw a
 * placeholder while the string state is empty and then call the inner text field. Cases 2, 4, 6
 * and 8 build a text field whose decoration is a new ScreenContentLambda over the same state, with
 * case 1, 3, 5 or 7. Each placeholder case and each field case brackets part of its body between a
 * Z call and q(false).
 */
package com.zenbero.app

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.h2_2
import theme.AppColors as ColorPalette
import shapes.CornerRadiusUtils
import typography.TextTone
import units.packIntToLong
import app.ui.util3.ComposeUiHelpers

// Composable content blocks (countdown button labels, text inputs and their placeholders), selected by caseIndex
class ScreenContentLambda(
    val state: t1_2,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The arguments must match the case. p3 must be a Number and p2 the composer type. state.value
     * must be a Number for cases 0, 9 and the default, and a String for the rest. Any mismatch
     * throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (this.caseIndex) {
            0 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                // changed and 17 keeps bits 0 and 4. Only the result 16 (bit 4 set, bit 0 clear)
                // lets D() decide whether T() runs instead of the label. With changed = 17 the
                // result is 17, so the label is always emitted.
                if ((changed and 17) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // The label reads the state twice. A value of 0 selects the fixed string, and
                    // any other value n becomes n followed by s, so 45 shows as 45s. Mask 131062
                    // is 4 above the 131058 in case 4, which is bit 2, matching the third
                    // argument: 0L here, a palette color there.
                    ca_2.b(
                        if ((state.value as Number).toInt() == 0) "\u83b7\u53d6\u9a8c\u8bc1\u7801" else "${(state.value as Number).toInt()}s",
                        null,
                        0L,
                        packIntToLong(13),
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
                        3072,
                        0,
                        131062
                    )
                }
                return Unit
            }
            // Decoration for the field built in case 2. It shows the placeholder when the string
            // is empty, then the field itself.
            1 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as v_2
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 are both clear, the state of innerTextField is folded in: 4 if
                // j(innerTextField) is true, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.j(innerTextField)) 4 else 2)
                }
                // Worked trace: changed 16 with j false becomes 18, and 18 and 19 is 18, so D()
                // decides. Changed 0 with j true becomes 4, and 4 and 19 is 4, so the body always
                // runs.
                if ((changed and 19) == 18 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-386520827)
                    // The placeholder is drawn only while the typed text is empty; the field below
                    // is drawn either way.
                    if ((state.value as String).length == 0) {
                        ComposeUiHelpers.StyledText(
                            "\u8bf7\u8f93\u5165\u65b0\u6635\u79f0",
                            null,
                            TextTone.TERTIARY,
                            null,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            390,
                            1048570
                        )
                    }
                    // This must run after Z(-386520827) on every path, including the one where the
                    // placeholder is skipped.
                    composer.q(false)
                    // Only bits 1 to 3 of changed are forwarded. With changed 18, the field
                    // receives 18 and 14, which is 2.
                    innerTextField.invoke(composer, changed and 14)
                }
                return Unit
            }
            // Text field for the state's string, 140f wide, with case 1 as decoration and
            // StateSetterCallback index 1 as its change callback.
            2 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val textColor = ColorPalette.colorTextPrimary
                    val baseModifier = p_2.a
                    val backgroundColor = ColorPalette.colorTextHint
                    val shape = CornerRadiusUtils.roundedShape(40)
                    // Mask 13 is binary 1101. Bits 0, 2 and 3 are set at the positions of the
                    // three 0.0f arguments, and bit 1 is clear for the 20f one.
                    val modifier = d_2.v(g3_2.n(baseModifier, 140f), 0.0f, 20f, 0.0f, 0.0f, 13)
                    val borderColor = backgroundColor
                    val borderShape = shape
                    // o_2.f receives the hint color and the roundedShape(40) shape. t then wraps
                    // that result with 10f as its second argument and mask 1, which sets bit 0
                    // only, for the leading 0.0f.
                    val finalModifier = d_2.t(
                        androidx.compose.foundation.o_2.f(modifier, borderColor, borderShape),
                        0.0f,
                        10f,
                        1
                    )
                    val value = state.value as String
                    // Value-change callback remembered by the composer while the state stays the same
                    composer.Z(-1988583417)
                    // A new StateSetterCallback is built only when h(state) is true or N() returns
                    // n_2.a, and k0 then stores it. Otherwise the object N() returned is reused,
                    // so recompositions with the same state keep one callback instance.
                    val stateChanged = composer.h(state)
                    var cachedCallback = composer.N()
                    if (stateChanged || cachedCallback == androidx.compose.runtime.n_2.a) {
                        cachedCallback = StateSetterCallback(state, 1)
                        composer.k0(cachedCallback)
                    }
                    val onValueChange = cachedCallback as (String) -> Unit
                    // This closes the Z(-1988583417) bracket on both branches, whether the
                    // callback was rebuilt or reused.
                    composer.q(false)
                    val styleState = textColor
                    val textStyle = h2_2(styleState, packIntToLong(14), null, 0L, 3, 0L, 16744444)
                    // The decoration is a fresh ScreenContentLambda(state, 1) wrapped by b0_2.e
                    // under key 625428966, so the field and its placeholder read the same state.
                    // Mask 32728 differs from case 4's 32664 only in bit 6, because
                    // keyboardOptions is null here.
                    androidx.compose.foundation.text.o_2.a(value, onValueChange, finalModifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, null, b0_2.e(625428966, ScreenContentLambda(state, 1), composer), composer, 0, 196608, 32728)
                }
                return Unit
            }
            // Same decoration logic as case 1 under its own Z key and with a different placeholder
            // string; case 4 uses it.
            3 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as v_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.j(innerTextField)) 4 else 2)
                }
                // Worked trace: changed 6 already has bits 1 and 2 set, so it is not altered. 6
                // and 19 is 2, not 18, so the body runs, and 6 and 14 forwards 6.
                if ((changed and 19) == 18 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(371546727)
                    if ((state.value as String).length == 0) {
                        ComposeUiHelpers.StyledText(
                            "\u8f93\u5165\u589e\u52a0\u7684\u65f6\u95f4",
                            null,
                            TextTone.TERTIARY,
                            null,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            390,
                            1048570
                        )
                    }
                    composer.q(false)
                    innerTextField.invoke(composer, changed and 14)
                }
                return Unit
            }
            // A narrower field than cases 2, 6 and 8. It passes an a2_2(3, 0, 123) argument and
            // draws a fixed colorInfo label after the field.
            4 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val textColor = ColorPalette.colorTextPrimary
                    val backgroundColor = ColorPalette.colorTextHint
                    val shape = CornerRadiusUtils.roundedShape(40)
                    val modifier = p_2.a
                    // g3_2.n(modifier, 120f) goes straight into o_2.f, so this chain has no d_2.v
                    // step with 20f as in the other field cases.
                    val finalModifier = d_2.t(
                        androidx.compose.foundation.o_2.f(
                            g3_2.n(modifier, 120f),
                            backgroundColor,
                            shape
                        ),
                        0.0f,
                        10f,
                        1
                    )
                    val value = state.value as String
                    composer.Z(87844840)
                    val stateChanged = composer.h(state)
                    var cachedCallback = composer.N()
                    if (stateChanged || cachedCallback == androidx.compose.runtime.n_2.a) {
                        // Index 2 here pairs with decoration case 3 below; the two numbers are
                        // chosen independently.
                        cachedCallback = StateSetterCallback(state, 2)
                        composer.k0(cachedCallback)
                    }
                    val onValueChange = cachedCallback as (String) -> Unit
                    composer.q(false)
                    val styleState = textColor
                    val textStyle = h2_2(styleState, packIntToLong(14), null, 0L, 3, 0L, 16744444)
                    val keyboardOptions = a2_2(3, 0, 123)
                    // The last mask is 32664, which is 64 less than the 32728 the other fields
                    // use. Bit 6 is clear because the seventh argument, keyboardOptions, is passed
                    // here instead of null.
                    androidx.compose.foundation.text.o_2.a(value, onValueChange, finalModifier, false, false, textStyle, keyboardOptions, null, false, 0, 0, null, null, null, null, b0_2.e(175319315, ScreenContentLambda(state, 3), composer), composer, 1572864, 196608, 32664)
                    val y = packIntToLong(13)
                    // Emitted after the field on the same composer. Its mask 131058 leaves bit 2
                    // clear because the third argument is ColorPalette.colorInfo rather than 0L.
                    ca_2.b(
                        "\u5c0f\u65f6",
                        null,
                        ColorPalette.colorInfo,
                        y,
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
                        3462,
                        0,
                        131058
                    )
                }
                return Unit
            }
            // Decoration for case 6, with its own Z key and placeholder string; otherwise it
            // follows case 1 step for step.
            5 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as v_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.j(innerTextField)) 4 else 2)
                }
                // With changed 2, bits 1 and 2 are not both clear, so no j check runs. 2 and 19 is
                // 2, so the placeholder logic always runs.
                if ((changed and 19) == 18 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-978990509)
                    if ((state.value as String).length == 0) {
                        ComposeUiHelpers.StyledText(
                            "\u8f93\u5165\u5206\u7ec4\u540d\u79f0",
                            null,
                            TextTone.TERTIARY,
                            null,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            390,
                            1048570
                        )
                    }
                    composer.q(false)
                    innerTextField.invoke(composer, changed and 14)
                }
                return Unit
            }
            // Same layout as case 2, with StateSetterCallback index 3, decoration case 5 and its
            // own keys.
            6 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val textColor = ColorPalette.colorTextPrimary
                    val baseModifier = p_2.a
                    val backgroundColor = ColorPalette.colorTextHint
                    val shape = CornerRadiusUtils.roundedShape(40)
                    // Same chain as case 2: 140f width, then d_2.v with 20f and mask 13, then
                    // o_2.f with the hint color and rounded shape, then t with 10f.
                    val modifier = d_2.v(g3_2.n(baseModifier, 140f), 0.0f, 20f, 0.0f, 0.0f, 13)
                    val borderColor = backgroundColor
                    val borderShape = shape
                    val finalModifier = d_2.t(
                        androidx.compose.foundation.o_2.f(modifier, borderColor, borderShape),
                        0.0f,
                        10f,
                        1
                    )
                    val value = state.value as String
                    composer.Z(-940132779)
                    val stateChanged = composer.h(state)
                    var cachedCallback = composer.N()
                    if (stateChanged || cachedCallback == androidx.compose.runtime.n_2.a) {
                        cachedCallback = StateSetterCallback(state, 3)
                        composer.k0(cachedCallback)
                    }
                    val onValueChange = cachedCallback as (String) -> Unit
                    composer.q(false)
                    val styleState = textColor
                    val textStyle = h2_2(styleState, packIntToLong(14), null, 0L, 3, 0L, 16744444)
                    androidx.compose.foundation.text.o_2.a(value, onValueChange, finalModifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, null, b0_2.e(-775641946, ScreenContentLambda(state, 5), composer), composer, 0, 196608, 32728)
                }
                return Unit
            }
            // Decoration for case 8. It shows the same placeholder string as case 1 under a
            // different Z key, -196794403.
            7 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as v_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.j(innerTextField)) 4 else 2)
                }
                if ((changed and 19) == 18 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-196794403)
                    if ((state.value as String).length == 0) {
                        ComposeUiHelpers.StyledText(
                            "\u8bf7\u8f93\u5165\u65b0\u6635\u79f0",
                            null,
                            TextTone.TERTIARY,
                            null,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            390,
                            1048570
                        )
                    }
                    composer.q(false)
                    innerTextField.invoke(composer, changed and 14)
                }
                return Unit
            }
            // Same layout as cases 2 and 6, with StateSetterCallback index 5 and case 7 as
            // decoration.
            8 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as v_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val textColor = ColorPalette.colorTextPrimary
                    val baseModifier = p_2.a
                    val backgroundColor = ColorPalette.colorTextHint
                    val shape = CornerRadiusUtils.roundedShape(40)
                    val modifier = d_2.v(g3_2.n(baseModifier, 140f), 0.0f, 20f, 0.0f, 0.0f, 13)
                    val borderColor = backgroundColor
                    val borderShape = shape
                    val finalModifier = d_2.t(
                        androidx.compose.foundation.o_2.f(modifier, borderColor, borderShape),
                        0.0f,
                        10f,
                        1
                    )
                    val value = state.value as String
                    composer.Z(-1981619489)
                    val stateChanged = composer.h(state)
                    var cachedCallback = composer.N()
                    if (stateChanged || cachedCallback == androidx.compose.runtime.n_2.a) {
                        // Index 5 pairs with decoration case 7, while case 2 pairs index 1 with
                        // case 1 and case 6 pairs index 3 with case 5.
                        cachedCallback = StateSetterCallback(state, 5)
                        composer.k0(cachedCallback)
                    }
                    val onValueChange = cachedCallback as (String) -> Unit
                    composer.q(false)
                    val styleState = textColor
                    val textStyle = h2_2(styleState, packIntToLong(14), null, 0L, 3, 0L, 16744444)
                    androidx.compose.foundation.text.o_2.a(value, onValueChange, finalModifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, null, b0_2.e(162722150, ScreenContentLambda(state, 7), composer), composer, 0, 196608, 32728)
                }
                return Unit
            }
            // Repeats case 0 exactly, so the same integer state gives the same label: 0 shows the
            // fixed string, and 12 shows 12s.
            9 -> {
                val innerTextField = p1 as d3_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    ca_2.b(
                        if ((state.value as Number).toInt() == 0) "\u83b7\u53d6\u9a8c\u8bc1\u7801" else "${(state.value as Number).toInt()}s",
                        null,
                        0L,
                        packIntToLong(13),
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
                        3072,
                        0,
                        131062
                    )
                }
                return Unit
            }
            else -> {
                // Any caseIndex not matched above, including negative values and values above 9,
                // lands here and renders the case 0 label.
                val innerTextField = p1 as d3_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // state.value is read twice and cast to Number each time. A value of 3 gives
                    // 3s, and a non-Number value throws ClassCastException.
                    ca_2.b(
                        if ((state.value as Number).toInt() == 0) "\u83b7\u53d6\u9a8c\u8bc1\u7801" else "${(state.value as Number).toInt()}s",
                        null,
                        0L,
                        packIntToLong(13),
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
                        3072,
                        0,
                        131062
                    )
                }
                return Unit
            }
        }
    }
}
