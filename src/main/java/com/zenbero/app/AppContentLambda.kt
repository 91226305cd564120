/*
 * Holds three untyped arguments, a text and a case number, and when invoked with a composer and a
 * change mask emits one of three bodies chosen by caseIndex. Case 0 passes text to g4.b, then
 * passes the String state, a setter callback, a placeholder built from the hint and a done action
 * built from the focus object to q9_2.a. Case 1 passes NavRoute.entries, text and a
 * PagerPageChangeHandler to c_2.a, and any other case hands its arguments to AuthorizeFilterList.
 * Each case casts the stored arguments to its own types, so if caseIndex and the arguments don't
 * match, invoke throws ClassCastException. Each callback is rebuilt only when impl.N() returns
 * `empty` or a check on its inputs is true; otherwise the stored one is reused.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.foundation.text.z1_2
import androidx.compose.material.g4
import androidx.compose.material3.l9_2
import androidx.compose.material3.q9_2
import androidx.compose.runtime.t1_2
import app.compose.AuthorizeFilterList
import app.compose.packIntToLong
import com.zenbero.app.feature.main.view.PagerPageChangeHandler
import helpers.ComposeUpdater
import lambdas.TextContentLambda
import navigation.NavRoute
import theme.AppColors

/** Composable content lambda; [caseIndex] selects which content is emitted. */
class AppContentLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val text: String,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Case-0 constructor with caseIndex fixed at 0. The parameter named firstArg is later cast to
     * the hint String, secondArg to the t1_2 text state and thirdArg to the focus object, and text
     * is what g4.b receives.
     */
    constructor(
        text: String,
        secondArg: t1_2<String>,
        thirdArg: androidx.compose.ui.focus.i_2,
        firstArg: String,
    ) : this(firstArg, secondArg, thirdArg, text, 0)

    /**
     * Returns Unit on every path. composerArg must be an o_2 that is also a v_2, and changedArg
     * must be a Number, or the casts throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val first = firstArg
        val second = secondArg
        val third = thirdArg
        val empty = androidx.compose.runtime.n_2.a
        when (caseIndex) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                val impl = composer as androidx.compose.runtime.v_2
                // When the low two bits of changedArg are 2 (binary 10, e.g. changedArg 6) and
                // impl.D() is true, only impl.T() runs and none of the content below is emitted.
                if (((changedArg as Number).toInt() and 3) == 2 && impl.D()) {
                    impl.T()
                } else {
                    val textState = second as t1_2<String>
                    val focus = third as androidx.compose.ui.focus.i_2
                    val hint = first as String
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.n,
                        composer,
                        48,
                    )
                    val keyHash = impl.P
                    val locals = impl.n()
                    val modifier = androidx.compose.ui.p_2.a
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    androidx.compose.ui.node.r.b0.javaClass
                    val factory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, locals, androidx.compose.ui.node.q.e)
                    val keyHashSetter = androidx.compose.ui.node.q.g
                    // The key hash is written only when impl.O is true or the value impl.N()
                    // returns differs from keyHash, so an unchanged hash skips the update.
                    if (impl.O || impl.N() != keyHash) {
                        ComposeUpdater.updateKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    val fontSize = packIntToLong(20)
                    val textColor = AppColors.textColor
                    val fontWeight = androidx.compose.ui.text.font.n_2.h
                    g4.b(text, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    val value = textState.value
                    impl.Z(-2129203065)
                    // The setter wraps textState and is created only when the slot value equals
                    // `empty`; after that the stored instance is cast back and reused.
                    var cachedChange = impl.N()
                    if (cachedChange == empty) {
                        cachedChange = StateSetterCallback(textState, 0)
                        impl.k0(cachedChange)
                    }
                    val onValueChange = cachedChange as Function1<String, Unit>
                    impl.q(false)
                    val fieldModifier = g3_2.c(
                        androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 15, 0.0f, 0, 5),
                        1.0f,
                    )
                    // The placeholder wraps TextContentLambda(hint, 4), so the hint from firstArg
                    // is the only caller value that reaches it.
                    val placeholder = androidx.compose.runtime.internal.b0_2.e(696953508, TextContentLambda(hint, 4), composer)
                    val keyboardOptions = a2_2(0, 7, 119)
                    impl.Z(-2129185047)
                    // impl.j(focus) runs before the slot is read. If it returns true or the slot
                    // holds `empty`, a new FocusClearKeyboardAction for this focus object replaces
                    // the stored one.
                    val focusChanged = impl.j(focus)
                    var cachedAction = impl.N()
                    if (focusChanged || cachedAction == empty) {
                        cachedAction = FocusClearKeyboardAction(focus, 0)
                        impl.k0(cachedAction)
                    }
                    val onDone = cachedAction as Function1<String, Unit>
                    impl.q(false)
                    val keyboardActions = z1_2(onDone, null, 62)
                    val defaults = l9_2.a
                    val fieldColor = AppColors.fieldColor
                    val baseColor = androidx.compose.ui.graphics.x_2.i
                    // Colours come from l9_2.d: textColor first, fieldColor three times, then
                    // baseColor three times.
                    q9_2.a(
                        value,
                        onValueChange,
                        fieldModifier,
                        false,
                        false,
                        null,
                        null,
                        placeholder,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        keyboardActions,
                        false,
                        0,
                        0,
                        null,
                        null,
                        l9_2.d(textColor, fieldColor, fieldColor, fieldColor, baseColor, baseColor, baseColor, composer, 2147469198),
                        composer,
                        12583344,
                        196608,
                        0,
                        4095864,
                    )
                    impl.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                val changed = (changedArg as Number).toInt()
                val pagerState = third as androidx.compose.foundation.pager.s0_2
                val scope = second as kotlinx.coroutines.d0_2
                val onSelect = first as Function1<Any?, Unit>
                val impl = composer as androidx.compose.runtime.v_2
                if ((changed and 3) == 2 && impl.D()) {
                    impl.T()
                } else {
                    val entries = NavRoute.entries
                    impl.Z(-1869325907)
                    // `or` rather than `||` runs all three checks on every pass, so onSelect,
                    // scope and pagerState are each compared even after an earlier check is true.
                    // Any true result rebuilds the PagerPageChangeHandler.
                    val invalid = impl.h(onSelect) or impl.j(scope) or impl.h(pagerState)
                    var cached = impl.N()
                    if (invalid || cached == empty) {
                        cached = PagerPageChangeHandler(onSelect, scope, pagerState, 0)
                        impl.k0(cached)
                    }
                    val onEntryClick = cached as Function1<NavRoute, Unit>
                    impl.q(false)
                    com.bumptech.glide.c_2.a(entries, onEntryClick, text, impl, 3072)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                val impl = composer as androidx.compose.runtime.v_2
                if (((changedArg as Number).toInt() and 3) == 2 && impl.D()) {
                    impl.T()
                } else {
                    // Here firstArg and thirdArg must be lists and secondArg a one-argument
                    // function; text is passed on unchanged.
                    AuthorizeFilterList(first as List<*>, second as Function1<Any?, Unit>, third as List<*>, text, composer, 0)
                }
                return Unit
            }
        }
    }
}
