/*
 * Cuts incoming text to maxLength characters before forwarding it. With maxLength 4, "abcdef"
 * reaches the callback as "abcd"; shorter text passes unchanged.
 */
package com.zenbero.app.core.component.ui

import kotlin.text.take

class LimitedTextHandler(private val callback: (String) -> Unit, private val maxLength: Int) :
    Function1<String, Unit> {
    public override fun invoke(it: String) {
        // A non-positive maxLength means no limit.
        val truncated = if (maxLength > 0 && it.length > maxLength) {
            it.take(maxLength)
        } else {
            it
        }
        callback(truncated)
    }
}
