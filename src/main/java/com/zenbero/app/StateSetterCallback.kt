/*
 * Writes each incoming value into one MutableState: the Boolean focus flag for indices 6 to 9, and
 * the value cast to String for every other index.
 */
package com.zenbero.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class StateSetterCallback(
    private val state: MutableState<*>,
    private val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // For indices outside 6–9, a value that is not a String throws ClassCastException.
        when (index) {
            // Focus-change variants store whether the field is focused.
            6, 7, 8, 9 -> {
                val focusState = value as FocusState
                (state as MutableState<Any?>).value = focusState.isFocused
            }
            else -> (state as MutableState<Any?>).value = value as String
        }
    }
}
