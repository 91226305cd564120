/*
 * A text-change callback that writes input into a MutableState while holding it to maxLength. The
 * argument order of the public constructor picks the rule: (maxLength, state) ignores input that
 * is too long and keeps the old value, while (state, maxLength) stores it truncated.
 */
package com.zenbero.app.login

import androidx.compose.runtime.MutableState

class InputLengthLimiter private constructor(
    private val truncate: Boolean,
    private val maxLength: Int,
    private val state: MutableState<String>
) : (String) -> Unit {

    // Rejects input longer than maxLength.
    constructor(maxLength: Int, state: MutableState<String>) : this(false, maxLength, state)

    // Cuts input down to maxLength.
    constructor(state: MutableState<String>, maxLength: Int) : this(true, maxLength, state)

    override operator fun invoke(input: String) {
        if (truncate) {
            // For example, with maxLength 4, the input "abcdef" is stored as "abcd".
            state.value = if (input.length > maxLength) input.take(maxLength) else input
        } else {
            if (input.length <= maxLength) state.value = input
        }
    }
}
