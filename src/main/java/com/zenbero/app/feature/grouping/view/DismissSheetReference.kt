package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissSheetReference(viewModel: Any?) : () -> Unit, FunctionReferenceImpl(0, viewModel, DeviceGroupChildrenViewModel::class.java, "onDismissSheet", "onDismissSheet()V", 0) {
    /**
     * Dismissing only clears refreshing; selecting and loadingMore keep their current values.
     */
    override fun invoke() {
        (receiver as DeviceGroupChildrenViewModel).refreshing.value = false
    }
}
