/*
 * A per-id handler that casts its receiver to DeviceCheckViewModel and passes it, with the id, to
 * toggleCheckedIdAction; it does no other work.
 */
package com.zenbero.app.feature.grouping.view

import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.toggleCheckedIdAction

class UpdateCheckStateReference(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(id: String) {
        val vm = receiver as DeviceCheckViewModel
        toggleCheckedIdAction(vm, id)
    }
}
