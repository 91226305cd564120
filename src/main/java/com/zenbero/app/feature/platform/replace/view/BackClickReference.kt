/*
 * Wraps the view model in a no-argument function value that forwards each call to onBackClick.
 */
package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class BackClickReference(private val receiver: ReplacementViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBackClick()
    }
}
