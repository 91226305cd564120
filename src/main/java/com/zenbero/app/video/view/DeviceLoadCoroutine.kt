/*
 * Passes the given device entity straight to the activity's initSdk.
 */
package com.zenbero.app.video.view

import com.zenbero.app.core.model.entity.DeviceEntity

internal fun VePhoneActivity.loadDeviceCoroutine(deviceData: DeviceEntity) {
    initSdk(deviceData)
}
