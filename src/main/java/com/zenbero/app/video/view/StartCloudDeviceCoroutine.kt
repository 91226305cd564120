/*
 * Requests a voucher for the device's cloudDev, then starts initBaiduCloud with the returned
 * token.
 */
package com.zenbero.app.video.view

import com.zenbero.app.core.model.entity.DeviceEntity

internal suspend fun startCloudDevice(activity: VePhoneActivity, deviceData: DeviceEntity) {
    activity.viewModel.fetchVoucher(deviceData.cloudDev) {
        activity.initBaiduCloud(it.data!!.token)
    }
}
