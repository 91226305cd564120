/*
 * Sets the remote keyboard inactive when setting8 is 1 and active otherwise; a null config or SDK
 * changes nothing.
 */
package com.zenbero.app.video.view

class RemoteKeyboardUpdater(
  private val activity: VePhoneActivity
) {
  public suspend operator fun invoke() {
    val deviceConfig = activity.viewModel.getDeviceConfig()
    if (deviceConfig != null) {
      val isKeyHexiavationOpening = deviceConfig.setting8 == 1
      activity.bgsSdk?.setRemoteKeyboardActive(!isKeyHexiavationOpening)
    }
  }
}
