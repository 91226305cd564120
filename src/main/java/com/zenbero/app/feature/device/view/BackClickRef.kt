package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class BackClickRef(obj: Any?) :
    FunctionReferenceImpl(0, obj, DeviceSelectionViewModel::class.java, "onBackClick", "onBackClick()V", 0),
    Function0<Unit> {

    /**
     * Navigation is left entirely to navigateBack, and no selection state is reset here.
     */
    override fun invoke() {
        (receiver as DeviceSelectionViewModel).navigateBack()
    }
}
