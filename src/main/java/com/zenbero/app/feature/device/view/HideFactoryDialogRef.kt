package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class HideFactoryDialogRef(obj: Any?) :
    FunctionReferenceImpl(0, obj, DeviceControlViewModel::class.java, "hideFactorySettingsDialog", "hideFactorySettingsDialog()V", 0),
    Function0<Unit> {

    /**
     * This clears the pending flag that the RESET_FACTORY menu item sets to true.
     */
    override fun invoke() {
        (receiver as DeviceControlViewModel).mutablePending.value = false
    }
}
