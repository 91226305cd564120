/*
 * Adapts AuthorizeRecordViewModel.navigateBack into a no-argument function for use as a back-click
 * callback.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class RecordBackClickRef(
    private val receiver: AuthorizeRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
