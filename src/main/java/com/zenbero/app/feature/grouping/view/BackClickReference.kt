package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BackClickReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceCheckViewModel::class.java, "onBackClick", "onBackClick()V", 0) {
    /**
     * Leaves without submitting; checked ids are not cleared on this path.
     */
    override fun invoke() {
        (receiver as DeviceCheckViewModel).navigateBack()
    }
}
