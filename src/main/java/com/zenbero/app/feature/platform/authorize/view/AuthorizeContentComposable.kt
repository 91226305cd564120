/*
 * Acts as a composable lambda that hands all its stored flags, texts and callbacks to
 * AuthorizeDialogContent, unless the changed bits and the composer's D() result select the short
 * path that only calls T().
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.layout.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v_2

import com.zenbero.app.feature.platform.authorize.view.AuthorizeDialogContent

/** Composable content that forwards its state and callbacks to [AuthorizeDialogContent]. */
class AuthorizeContentComposable(private val clickable: Boolean, private val selected: Boolean, private val title: String, private val maxCount: Int, private val subtitle: String, private val readOnly: Boolean, private val hint: String, private val onMinusClick: Function1<Any?, Unit>, private val onValueChange: Function1<Any?, Unit>, private val onCancel: Function0<Unit>, private val onTextChange: Function1<Any?, Unit>, private val onConfirm: Function0<Unit>, private val onDismiss: Function0<Unit>, private val onReset: Function0<Unit>, private val onPlusClick: Function1<Any?, Unit>, private val onInput: Function1<Any?, Unit>, private val onClose: Function0<Unit>) : Function3<s2_2, Composer?, Int, Unit>
{
    override fun invoke(it: s2_2, composer: Composer?, changed: Int)
    {
        // Masking changed with 17 keeps bits 0 and 4, so changed = 16 gives 16 and D() is
        // consulted, while changed = 17 gives 17 and always falls through to draw the content.
        if ((changed and 17) == 16 && (composer as v_2).D())
        {
            composer.T()
        }
        else
        {
            // The received composer is forwarded unchanged; the literal 0 after hint and the
            // trailing 0 are fixed arguments, not values held by this class.
            AuthorizeDialogContent(clickable, selected, title, maxCount, subtitle, readOnly, hint, 0, onMinusClick, onValueChange, onCancel, onTextChange, onConfirm, onDismiss, onReset, onPlusClick, onInput, onClose, composer, 0)
        }
    }
}
