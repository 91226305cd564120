/*
 * Runs one of several activity actions selected by actionId, such as the callback
 * DeviceSelectAction passes to loadDeviceList: refreshing layout options after reloading device
 * config, requesting a reboot of the current cloud device, converting 40 dp, or refreshing device
 * lists and popups.
 */
package com.zenbero.app.video.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow

class VePhoneActivityAction(
  private val activity: VePhoneActivity,
  private val actionId: Int
) : Function0<Any?> {
  /**
   * Only action 3 returns a value, the pixel size of 40 dp; every other branch returns Unit.
   */
  public override operator fun invoke(): Any? = when (actionId) {
      0 -> {
        activity.hideVideoControl()
        // Each setting flag below is read right after loadDeviceConfig returns.
        activity.loadDeviceConfig()
        // Only the label changes here; updateScreenSize applies the mode.
        if (activity.setting5Enabled) {
          val fullscreenText = activity.fullscreenText
          fullscreenText?.text = "取消全屏"
        } else {
          val fullscreenText = activity.fullscreenText
          fullscreenText?.text = "全屏"
        }
        activity.updateScreenSize(activity.setting5Enabled)
        Unit
      }
      1 -> {
        activity.hideVideoControl()
        activity.loadDeviceConfig()
        if (activity.setting12Enabled) {
          activity.showProfessionalLayout()
        } else {
          activity.showControlBar()
        }
        Unit
      }
      2 -> {
        val viewModel = activity.viewModel
        val callback = RestartObserver(activity, 1)
        // Collect the cloud device of the entry whose id matches the current ticket
        val cloudDevs = ArrayList<String>()
        // No match gives an empty list that is still sent; several matches add each cloudDev.
        for (device in viewModel.pendingDevices) {
          if (device.id == viewModel.veTicket) {
            cloudDevs.add(device.cloudDev)
          }
        }
        val serverRebootParam = ServerRebootParam(cloudDevs, 0)
        // A refused reboot shows the server's message and leaves the session open.
        NetResultHandler.collectResult(viewModel.viewModelScope, viewModel.repository.serverReboot(serverRebootParam).toStateFlow(),
            true, { callback(false) }, { callback(true) })
        Unit
      }
      3 -> activity.dpToPx(40)
      4 -> {
        activity.refreshGroupTitle()
        Unit
      }
      5 -> {
        activity.deviceAdapter?.notifyDataSetChanged()
        Unit
      }
      6 -> {
        activity.devicePopup?.dismiss()
        activity.refreshGroupTitle()
        activity.controlDeviceAdapter?.notifyDataSetChanged()
        activity.deviceAdapter?.notifyDataSetChanged()
        Unit
      }
      7 -> {
        activity.hideVideoControl()
        activity.loadDeviceConfig()
        activity.updateKeyboardView(activity.setting15Enabled)
        Unit
      }
      else -> {
        activity.hideVideoControl()
        activity.loadDeviceConfig()
        activity.updatePageKeyView(activity.setting14Enabled)
        Unit
      }
    }
}
