package com.zenbero.app.feature.platform.replace.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class SelectIndexReference(private val receiver: ReplacementViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Passes the tapped index along with the view model's retryCount.
        x1_2.q(index, receiver.retryCount, null)
    }
}
