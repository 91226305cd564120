package com.zenbero.app

import androidx.compose.foundation.text.y1
import androidx.compose.ui.focus.i_2

// Every variant clears the focus when the keyboard action fires.
class FocusClearKeyboardAction(
    private val focusManager: i_2,
    private val index: Int,
) : Function1<y1, Unit> {

    /**
     * The same focus clear runs for every index and every keyboard scope.
     */
    override fun invoke(scope: y1) {
        i_2.a(focusManager)
        return
    }
}
