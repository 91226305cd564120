/*
 * Renders one of ten composable bodies, chosen by `variant` and driven by the same `text` and the
 * composer passed to invoke. Variants 0 and 7 and the else branch emit text calls directly.
 * Variant 1 builds a layout node with a two-color brush and a rounded corner before its text.
 * Variants 2 to 6 and 8 cast the receiver to a composable lambda, build a layout node, add a fixed
 * hint only when `text` is empty, and then hand that lambda to ComposeUpdater.invokeContentAndEnd.
 * Each branch first tests bits of the changed argument, and when they match and ComposerImpl.D()
 * returns true it calls T() instead of its body.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.FontWeight
import nodes.ComposeUpdater
import theme.AppColors as ColorPalette
import shapes.CornerRadiusUtils
import theme.AppColors
import units.TextUnits
import app.ui.util3.ComposeUiHelpers
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Composable lambda bodies for buttons, rows and text fields; [variant] selects which one runs.
 */
class FormFieldContent(
    @JvmField val text: String,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Takes the receiver, a Composer and a changed-bits Number as untyped arguments, and returns
     * Unit on every path. The unchecked cast covers variants 2 to 6 and 8, whose receiver must be
     * a Function2<Composer, Int, Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Throws if composerArg is null or not a Composer, before any branch runs.
        val composer = composerArg as Composer
        // Any Number is accepted and truncated with toInt, so a Long or a Double argument still
        // yields the integer whose bits are tested below.
        val changed = (changedArg as Number).toInt()
        // A variant that matches no case, including a negative value or one above 8, falls through
        // to the else branch instead of failing.
        when (variant) {
            0 -> {
                // Mask 0x11 keeps bits 0 and 4, and the body is skipped only when bit 4 is set,
                // bit 0 is clear and D() returns true. For example, changed 16 gives 16 and goes
                // on to call D(), while changed 17 gives 17 and always runs the body. The cast
                // inside the condition runs only when the left side is true.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    // Variant 0 is the only branch that uses g4.b; the other branches use ca_2.b
                    // or ComposeUiHelpers.placeholderText. It passes `text`, AppColors.buttonText
                    // and size 16.
                    g4.b(text, null, AppColors.buttonText, TextUnits.packIntToLong(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    // Two fixed color constants, in this order, form the list handed to k0_2 along
                    // with two long constants.
                    val colors = listOf(x_2(f0_2.d(4294630616L)), x_2(f0_2.d(4294092677L)))
                    val brush = androidx.compose.ui.graphics.k0_2(colors, 0L, 9187343241974906880L)
                    // The brush and CornerRadiusUtils.cornerShape(45) go into a single o_2.e call
                    // on g3_2.c. The resulting modifier is used only when it is materialized
                    // below.
                    val modifier = androidx.compose.foundation.o_2.e(g3_2.c, brush, CornerRadiusUtils.cornerShape(45), 4)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                    // This standalone cast is needed because the cast inside the earlier condition
                    // is skipped whenever bit 4 of changed is clear. Without it, the ComposerImpl
                    // members used below would not be reachable through a smart cast.
                    composer as ComposerImpl
                    // The key hash is read before d0(), so the later check compares N() against
                    // the value captured here, not one read after the node steps.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    // composer.O picks between m(nodeFactory) and n0(), and only the first path
                    // passes the factory.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    // The three z calls write measurePolicy, localMap and materialized against
                    // q.f, q.e and q.d in that order, with the key-hash step between the second
                    // and third. Every node-building branch in this class repeats this exact
                    // sequence.
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // updateCompositeKeyHash runs when O is true or when N() no longer equals the
                    // captured keyHash. It receives keyHash twice, along with the q.g value.
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    // The text call comes after the node steps and before q(true). It uses
                    // gradientButtonText, size 16 and FontWeight.h, with the same 200064 and
                    // 131026 integers that variant 7 passes alongside FontWeight.h.
                    ca_2.b(text, null, ColorPalette.gradientButtonText, TextUnits.packIntToLong(16), null, FontWeight.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // Unlike the text field branches, this branch ends with q(true) and invokes no
                    // content lambda.
                    composer.q(true)
                }
            }
            2 -> {
                // A null or non-Function2 receiver throws here, before any composer call. The
                // generic type arguments are not checked at this point.
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                // Record whether the inner text field changed when the caller left it undetermined
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                // Mask 0x13 keeps bits 0, 1 and 4, and the value 18 requires bits 1 and 4 set with
                // bit 0 clear. For example, changed 16 with j returning false gives flags 18,
                // which then reaches D(). With j returning true, flags is 20, 20 and 0x13 is 16,
                // and the body always runs. If changed already has bit 1 or bit 2 set, j is not
                // called and changed is used as is.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    // The modifier is built from g3_2.c with 1.0F, then g3_2.e with 36. Variants 5
                    // and 6 pass 25 here instead, which is their only layout difference from
                    // variants 2, 3, 4 and 8.
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 36)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    // Z gets a constant unique to this branch. The hint is the only call between Z
                    // and q(false), so the number of calls in that span depends on whether `text`
                    // is empty.
                    composer.Z(-1747854802)
                    // Any non-empty text, including whitespace alone, suppresses the hint; only a
                    // zero-length string shows it.
                    if (text.isEmpty()) {
                        // The fixed hint uses ColorPalette.searchHint. Variants 3, 4 and 8 emit
                        // the same hint and differ from this branch only in the constant given to
                        // Z.
                        ComposeUiHelpers.placeholderText("搜索", null, null, null, ColorPalette.searchHint, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 1048558)
                    }
                    composer.q(false)
                    // `flags and 0xe` keeps bits 1 to 3, so the bit chosen above reaches the
                    // lambda call: flags 18 passes 2, and flags 20 passes 4. The lambda is invoked
                    // after the hint, so the hint is always emitted first.
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            // This branch follows the same steps as variant 2, differing only in the constant
            // given to Z.
            3 -> {
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 36)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composer.Z(-1747660210)
                    if (text.isEmpty()) {
                        ComposeUiHelpers.placeholderText("搜索", null, null, null, ColorPalette.searchHint, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 1048558)
                    }
                    composer.q(false)
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            // This branch follows the same steps as variant 2, differing only in the constant
            // given to Z.
            4 -> {
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 36)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composer.Z(844849894)
                    if (text.isEmpty()) {
                        ComposeUiHelpers.placeholderText("搜索", null, null, null, ColorPalette.searchHint, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 1048558)
                    }
                    composer.q(false)
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            // This branch matches variant 2 except that the g3_2.e argument is 25 and the
            // empty-text hint is a ca_2.b call with AppColors.hint at size 14.
            5 -> {
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 25)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composer.Z(-1796518657)
                    if (text.isEmpty()) {
                        // The fixed hint string is emitted only when `text` is empty. Variant 6
                        // differs from this branch only in its string and its Z constant.
                        ca_2.b("请输入被授权的手机号", null, AppColors.hint, TextUnits.packIntToLong(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    }
                    composer.q(false)
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            // This branch has the same shape as variant 5, with its own hint string and Z
            // constant.
            6 -> {
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 25)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composer.Z(-1464721325)
                    if (text.isEmpty()) {
                        ca_2.b("请输入接收方账号号码", null, AppColors.hint, TextUnits.packIntToLong(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    }
                    composer.q(false)
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            // Variant 7 builds no layout node and emits two text calls in order. The first is a
            // fixed label in AppColors.totalLabel at size 12. The second is `text` in
            // ColorPalette.totalAmount at size 19 with FontWeight.h.
            7 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    ca_2.b("合计：", null, AppColors.totalLabel, TextUnits.packIntToLong(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    ca_2.b(text, null, ColorPalette.totalAmount, TextUnits.packIntToLong(19), null, FontWeight.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                }
            }
            // This branch repeats variant 2, differing only in its own Z constant.
            8 -> {
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                val flags = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).j(innerTextField)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    val modifier = g3_2.e(g3_2.c(androidx.compose.ui.p_2.a, 1.0F), 36)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.d, false)
                    composer as ComposerImpl
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composer.O || composer.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    composer.Z(453161087)
                    if (text.isEmpty()) {
                        ComposeUiHelpers.placeholderText("搜索", null, null, null, ColorPalette.searchHint, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 1048558)
                    }
                    composer.q(false)
                    ComposeUpdater.invokeContentAndEnd(flags and 0xe, innerTextField, composer, composer, true)
                }
            }
            else -> {
                // This fallback handles any other variant: it applies the same bit test as variant
                // 0, then makes one ca_2.b call with `text` in x_2.e at size 16.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    composer.T()
                } else {
                    ca_2.b(text, null, x_2.e, TextUnits.packIntToLong(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                }
            }
        }
        // Every branch, including the T() path, ends here and returns Unit.
        return Unit
    }
}
