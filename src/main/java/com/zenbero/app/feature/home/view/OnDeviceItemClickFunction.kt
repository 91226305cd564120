/*
 * Turns a device card click into a device-control route. Unless the click type is 1, it serialises
 * the device to JSON, URL-encodes both the screenshot address and the JSON as UTF-8 query values,
 * and hands the route to the view model's navigateTo.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import java.net.URLEncoder

/**
 * Function3<DeviceEntity, String, Int, Unit> 实现 - 设备列表项点击（HomeViewModel.onDeviceItemClick）
 * 参数: 设备、截图地址、点击类型
 */
class OnDeviceItemClickFunction(
    private val viewModel: HomeViewModel
) : Function3<DeviceEntity, String, Int, Unit> {

    override fun invoke(device: DeviceEntity, screenshot: String, type: Int) {
        if (type != 1) {
            // 构建 URL: screenshot + deviceJson（JSON 序列化）
            val deviceJson = DeviceJsonUtils.toJson(device)
            // Encoding keeps characters such as & or = inside the values from splitting the query
            // string.
            val encodedScreenshot = URLEncoder.encode(screenshot, "UTF-8")
            val encodedData = URLEncoder.encode(deviceJson, "UTF-8")
            viewModel.navigateTo("device/control?screenshot=$encodedScreenshot&deviceData=$encodedData")
        }
    }
}
