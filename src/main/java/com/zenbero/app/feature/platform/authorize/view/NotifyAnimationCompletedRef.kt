/*
 * Clears the record view model's isTabAnimating flag, which lets UpdateTabByPageRef apply
 * page-driven tab changes again.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class NotifyAnimationCompletedRef(
    private val receiver: AuthorizeRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.isTabAnimating.value = false
    }
}
