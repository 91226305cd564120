package com.zenbero.app.video.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup

/**
 * actionId 0 handles a tapped group. Every other id handles a tapped device.
 */
class DeviceSelectAction(
  private val activity: VePhoneActivity,
  private val actionId: Int
) : Function2<Int, Any?, Any> {
  public override operator fun invoke(position: Int, data: Any?): Any {
    return when (actionId) {
          0 -> {
            // Throws if data is not a DeviceGroup.
            val group = data as DeviceGroup
            // Clears every cached entry first, so only the tapped group stays checked.
            for (element in activity.getViewModel().cachedDevices) {
              element.setChecked(false)
            }
            group.setChecked(true)
            // Passes action 6 as the callback, which dismisses the device popup and refreshes the
            // title and adapters.
            activity.getViewModel().loadDeviceList(group.getId(), VePhoneActivityAction(activity, 6))
            Unit
          }

          1 -> {
            val device = data as DeviceEntity
            for (element in activity.getViewModel().devices) {
              element.setChecked(false)
            }
            device.setChecked(true)
            activity.groupAdapter?.notifyDataSetChanged()
            activity.hideVideoControl()
            activity.switchDevice(device)
            activity.groupPopup?.dismiss()
            Unit
          }

          else -> {
            val device = data as DeviceEntity
            // Matches by id, so every entry that shares the tapped id ends up checked.
            for (element in activity.getViewModel().pendingDevices) {
              element.setChecked(element.id == device.id)
            }
            activity.deviceAdapter?.notifyDataSetChanged()
            for (element in activity.getViewModel().devices) {
              element.setChecked(element.id == device.id)
            }
            activity.groupAdapter?.notifyDataSetChanged()
            activity.hideVideoControl()
            activity.switchDevice(device)
            Unit
          }
        }
  }
}
