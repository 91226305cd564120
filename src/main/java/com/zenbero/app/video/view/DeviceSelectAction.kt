/*
 * Applies a tap on a group or device entry, chosen by actionId: 0 selects a group and reloads its
 * devices, while 1 and any other value check the tapped device and switch to it.
 */
package com.zenbero.app.video.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup

class DeviceSelectAction(
  private val activity: VePhoneActivity,
  val actionId: Int
) : Function2<Int, Any?, Any> {
  public override operator fun invoke(position: Int, data: Any?): Any {
    return when (actionId) {
          0 -> {
            val group = data as DeviceGroup
            for (element in activity.viewModel.cachedDevices) {
              element.isChecked = false
            }
            group.isChecked = true
            // Hands loadDeviceList action 6, whose branch dismisses the device popup and refreshes
            // the group title and adapters.
            activity.viewModel.loadDeviceList(group.id, VePhoneActivityAction(activity, 6))
            Unit
          }

          1 -> {
            val device = data as DeviceEntity
            for (element in activity.viewModel.devices) {
              element.isChecked = false
            }
            // Set after the loop, so the picked device ends up checked even when it is not an
            // element of devices.
            device.isChecked = true
            activity.groupAdapter?.notifyDataSetChanged()
            activity.hideVideoControl()
            activity.switchDevice(device)
            activity.groupPopup?.dismiss()
            Unit
          }

          else -> {
            val device = data as DeviceEntity
            for (element in activity.viewModel.pendingDevices) {
              // Compared by id, so each list checks its own entry for the device even when that is
              // a different object.
              element.isChecked = element.id == device.id
            }
            activity.deviceAdapter?.notifyDataSetChanged()
            for (element in activity.viewModel.devices) {
              element.isChecked = element.id == device.id
            }
            activity.groupAdapter?.notifyDataSetChanged()
            activity.hideVideoControl()
            activity.switchDevice(device)
            Unit
          }
        }
  }
}
