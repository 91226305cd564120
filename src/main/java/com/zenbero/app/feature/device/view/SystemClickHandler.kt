package com.zenbero.app.feature.device.view

import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.device.viewmodel.SelectDeviceTabJob
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to DeviceSelectionViewModel.onClickSystem. A receiver of another type makes the
 * cast throw.
 */
class SystemClickHandler(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DeviceSelectionViewModel::class.java, "onClickSystem",
    "onClickSystem(Lcom/zenbero/app/core/model/entity/DeviceSpecEntity;)V", 0,
), Function1<DeviceSpecEntity, Unit> {

    override fun invoke(p0: DeviceSpecEntity) {
        val receiver = this.receiver as DeviceSelectionViewModel
        val tabIndex = (receiver.selectedTabIndex.value as Number).toInt()
        // Only act when the selected tab points into the loaded menu list
        if (tabIndex >= 0 && tabIndex < (receiver.deviceMenusFlow.value as List<*>).size) {
            // tabIndex is passed by value, so the job keeps the index checked above even if
            // selectedTabIndex changes later. With an empty menu list no index passes the check.
            kotlinx.coroutines.i0_2.i(androidx.lifecycle.w0_2.h(receiver), null, null,
                    SelectDeviceTabJob(receiver, tabIndex, p0, null), 3)
        }
    }
}
