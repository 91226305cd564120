package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class SelectIndexReference(private val receiver: ReplacementViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The tapped reason becomes the view model's retryCount.
        receiver.retryCount.value = index
    }
}
