package com.zenbero.app

import androidx.compose.runtime.t1_2

class StateSetterCallback(
    private val state: t1_2<Any?>,
    private val index: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Indices 6 to 9 take a focus state. Every other index expects a String, and any other
        // value type fails the cast.
        when (index) {
            // Focus-change variants store whether the field is focused.
            6, 7, 8, 9 -> {
                val focusState = value as androidx.compose.ui.focus.f0_2
                state.value = (focusState as androidx.compose.ui.focus.h0_2).isFocused
            }
            else -> state.value = value as String
        }
    }
}
