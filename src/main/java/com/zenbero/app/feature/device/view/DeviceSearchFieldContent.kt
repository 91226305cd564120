/*
 * Draws a search icon and a single-line text field bound to `query`, as a three-argument
 * composable lambda that receives a scope. All four kinds share the icon, the modifiers, the 14 sp
 * text style, the keyboard options and the call to the text field. They differ only in the
 * keyboard handler class and constant, the `InputValueCallback` and `FormFieldContent` constants,
 * and the `Z` keys. Typed text goes to a remembered wrapper around `onQueryChange`. Because
 * `query` is a constructor `val`, the field shows new text only when a new instance with the
 * updated `query` is composed.
 */
package com.zenbero.app.feature.device.view

import actions.KeyboardActionHandler
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.foundation.text.z1_2
import androidx.compose.material3.a1_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.h4_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.h2_2
import com.zenbero.app.FormFieldContent
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.InputValueCallback
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import model.DeviceSelection
import units.TextSizes
import app.ui.util.AppUtils

/**
 * Search icon followed by a single-line query field, drawn inside a centered row.
 * [kind] selects which set of remembered callbacks the field uses.
 */
class DeviceSearchFieldContent(
    @JvmField val kind: Int,
    @JvmField val query: String,
    @JvmField val onQueryChange: (String) -> Unit,
) : Function3<d3_2, o_2, Int, Unit> {

    /**
     * The callbacks pulled back from `N()` are cast to function types without a check, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: d3_2, composer: o_2, changed: Int) {
        // The `else` branch handles 3 and any other value outside 0 to 2.
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val questionSearch = R.mipmap.question_search
                    val modifier = p_2.a
                    // The icon and the field both go through `d_2.v` with the same trailing
                    // arguments, but the icon gets 15f in the first position and the field 8f.
                    val iconModifier = d_2.v(modifier, 15f, 0f, 0f, 0f, 14)
                    val iconSize = DeviceSelection(16)
                    val colorSchemeLocal: h4_2 = a1_2.a
                    val composerImpl = composer as v_2
                    // The tint is the `s` field of what `composerImpl.l(colorSchemeLocal)`
                    // returns. The cast throws `ClassCastException` if that value is not a `w0_2`.
                    AppUtils.ImageContent(questionSearch, 3456, (composerImpl.l(colorSchemeLocal) as w0_2).s, composer, iconModifier, iconSize)
                    // Only the field's modifier passes through `scope.a`, so the icon's modifier
                    // does not depend on the scope.
                    val fieldModifier = d_2.v(scope.a(modifier), 8f, 0f, 0f, 0f, 14)
                    val textStyle = h2_2(0L, TextSizes.sp(14), null, 0L, 0, 0L, 16777213)
                    val keyboardOptions = a2_2(0, 3, 119)
                    composerImpl.Z(-1929071379)
                    var keyboardCallback = composerImpl.N()
                    val empty = n_2.a
                    // The handler takes only a constant, so the sole rebuild condition is the
                    // sentinel. Once stored with `k0`, it is reused on every later pass.
                    if (keyboardCallback === empty) {
                        keyboardCallback = KeyboardActionHandler(26)
                        composerImpl.k0(keyboardCallback)
                    }
                    val keyboardAction = keyboardCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val keyboardActions = z1_2(null, keyboardAction, 47)
                    composerImpl.Z(-1929085513)
                    val onQueryChange = this.onQueryChange
                    val queryChanged = composerImpl.h(onQueryChange)
                    var valueCallback = composerImpl.N()
                    // The first pass always builds the wrapper because `N()` yields the sentinel.
                    // After that, the wrapper is replaced only when `h(onQueryChange)` returns
                    // true, so a caller passing a new lambda each time gets a new wrapper each
                    // time.
                    if (queryChanged || valueCallback === empty) {
                        valueCallback = InputValueCallback(3, onQueryChange)
                        composerImpl.k0(valueCallback)
                    }
                    val onValueChange = valueCallback as (String) -> Unit
                    composerImpl.q(false)
                    // The field content is rebuilt on each pass from the current `query`, using
                    // constant 2 for this kind.
                    val fieldContent = b0_2.e(1681294083, FormFieldContent(query, 2), composerImpl)
                    // The field's value comes straight from `query`, and edits reach the caller
                    // only through `onValueChange`.
                    androidx.compose.foundation.text.o_2.a(
                        query, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0,
                        0, null, null, null, null, fieldContent, composerImpl, 102432768, 196608, 32280
                    )
                }
            }
            1 -> {
                // The dirty-flag arithmetic and skip test are identical to kind 0.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val questionSearch = R.mipmap.question_search
                    val modifier = p_2.a
                    val iconModifier = d_2.v(modifier, 15f, 0f, 0f, 0f, 14)
                    val iconSize = DeviceSelection(16)
                    val colorSchemeLocal: h4_2 = a1_2.a
                    val composerImpl = composer as v_2
                    AppUtils.ImageContent(questionSearch, 3456, (composerImpl.l(colorSchemeLocal) as w0_2).s, composer, iconModifier, iconSize)
                    val fieldModifier = d_2.v(scope.a(modifier), 8f, 0f, 0f, 0f, 14)
                    val textStyle = h2_2(0L, TextSizes.sp(14), null, 0L, 0, 0L, 16777213)
                    val keyboardOptions = a2_2(0, 3, 119)
                    composerImpl.Z(-1928876787)
                    var keyboardCallback = composerImpl.N()
                    val empty = n_2.a
                    if (keyboardCallback === empty) {
                        // Kind 1 uses `KeyboardActionHandler` with 28 instead of 26.
                        keyboardCallback = KeyboardActionHandler(28)
                        composerImpl.k0(keyboardCallback)
                    }
                    val keyboardAction = keyboardCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val keyboardActions = z1_2(null, keyboardAction, 47)
                    composerImpl.Z(-1928890921)
                    val onQueryChange = this.onQueryChange
                    val queryChanged = composerImpl.h(onQueryChange)
                    var valueCallback = composerImpl.N()
                    if (queryChanged || valueCallback === empty) {
                        // The value wrapper here uses constant 7, under the same rebuild rule as
                        // kind 0.
                        valueCallback = InputValueCallback(7, onQueryChange)
                        composerImpl.k0(valueCallback)
                    }
                    val onValueChange = valueCallback as (String) -> Unit
                    composerImpl.q(false)
                    // This kind passes `FormFieldContent` constant 3.
                    val fieldContent = b0_2.e(-2026179763, FormFieldContent(query, 3), composerImpl)
                    androidx.compose.foundation.text.o_2.a(
                        query, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0,
                        0, null, null, null, null, fieldContent, composerImpl, 102432768, 196608, 32280
                    )
                }
            }
            2 -> {
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val questionSearch = R.mipmap.question_search
                    val modifier = p_2.a
                    val iconModifier = d_2.v(modifier, 15f, 0f, 0f, 0f, 14)
                    val iconSize = DeviceSelection(16)
                    val colorSchemeLocal: h4_2 = a1_2.a
                    val composerImpl = composer as v_2
                    AppUtils.ImageContent(questionSearch, 3456, (composerImpl.l(colorSchemeLocal) as w0_2).s, composer, iconModifier, iconSize)
                    val fieldModifier = d_2.v(scope.a(modifier), 8f, 0f, 0f, 0f, 14)
                    val textStyle = h2_2(0L, TextSizes.sp(14), null, 0L, 0, 0L, 16777213)
                    val keyboardOptions = a2_2(0, 3, 119)
                    composerImpl.Z(1964492197)
                    var keyboardCallback = composerImpl.N()
                    val empty = n_2.a
                    if (keyboardCallback === empty) {
                        // Kinds 2 and above switch the keyboard handler class to
                        // `DeviceUiActionHandler`, here with 7, still built once behind the
                        // sentinel check.
                        keyboardCallback = DeviceUiActionHandler(7)
                        composerImpl.k0(keyboardCallback)
                    }
                    val keyboardAction = keyboardCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val keyboardActions = z1_2(null, keyboardAction, 47)
                    composerImpl.Z(1964478063)
                    val onQueryChange = this.onQueryChange
                    val queryChanged = composerImpl.h(onQueryChange)
                    var valueCallback = composerImpl.N()
                    if (queryChanged || valueCallback === empty) {
                        // Kind 2 wraps `onQueryChange` with constant 14.
                        valueCallback = InputValueCallback(14, onQueryChange)
                        composerImpl.k0(valueCallback)
                    }
                    val onValueChange = valueCallback as (String) -> Unit
                    composerImpl.q(false)
                    // The field content for kind 2 uses `FormFieldContent` constant 4.
                    val fieldContent = b0_2.e(-486336591, FormFieldContent(query, 4), composerImpl)
                    androidx.compose.foundation.text.o_2.a(
                        query, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0,
                        0, null, null, null, null, fieldContent, composerImpl, 102432768, 196608, 32280
                    )
                }
            }
            else -> {
                // The fallback kind repeats the same dirty-flag computation before drawing.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as v_2).h(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val questionSearch = R.mipmap.question_search
                    val modifier = p_2.a
                    val iconModifier = d_2.v(modifier, 15f, 0f, 0f, 0f, 14)
                    val iconSize = DeviceSelection(16)
                    val colorSchemeLocal: h4_2 = a1_2.a
                    val composerImpl = composer as v_2
                    AppUtils.ImageContent(questionSearch, 3456, (composerImpl.l(colorSchemeLocal) as w0_2).s, composer, iconModifier, iconSize)
                    val fieldModifier = d_2.v(scope.a(modifier), 8f, 0f, 0f, 0f, 14)
                    val textStyle = h2_2(0L, TextSizes.sp(14), null, 0L, 0, 0L, 16777213)
                    val keyboardOptions = a2_2(0, 3, 119)
                    composerImpl.Z(-1962267074)
                    var keyboardCallback = composerImpl.N()
                    val empty = n_2.a
                    if (keyboardCallback === empty) {
                        // The fallback kind's keyboard handler is `DeviceUiActionHandler` with 12.
                        keyboardCallback = DeviceUiActionHandler(12)
                        composerImpl.k0(keyboardCallback)
                    }
                    val keyboardAction = keyboardCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val keyboardActions = z1_2(null, keyboardAction, 47)
                    composerImpl.Z(-1962281208)
                    val onQueryChange = this.onQueryChange
                    val queryChanged = composerImpl.h(onQueryChange)
                    var valueCallback = composerImpl.N()
                    if (queryChanged || valueCallback === empty) {
                        // The fallback kind's value wrapper uses constant 27.
                        valueCallback = InputValueCallback(27, onQueryChange)
                        composerImpl.k0(valueCallback)
                    }
                    val onValueChange = valueCallback as (String) -> Unit
                    composerImpl.q(false)
                    // The fallback kind passes `FormFieldContent` constant 8, and the rest of the
                    // field call is the same as in the other kinds.
                    val fieldContent = b0_2.e(-945324293, FormFieldContent(query, 8), composerImpl)
                    androidx.compose.foundation.text.o_2.a(
                        query, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0,
                        0, null, null, null, null, fieldContent, composerImpl, 102432768, 196608, 32280
                    )
                }
            }
        }
    }
}
