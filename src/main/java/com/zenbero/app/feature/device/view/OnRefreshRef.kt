package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnRefreshRef(obj: Any?) :
    FunctionReferenceImpl(0, obj, DeviceControlViewModel::class.java, "onRefresh", "onRefresh()V", 0),
    Function0<Unit> {

    /**
     * This passes false, whereas the SCREENSHOT menu item calls refresh(true).
     */
    override fun invoke() {
        (receiver as DeviceControlViewModel).refresh(false)
    }
}
