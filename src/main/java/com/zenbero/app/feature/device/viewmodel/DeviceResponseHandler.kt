/*
 * Handles a device-list network response: the number of returned items is passed to x1_2.q
 * together with the view model's totalCount in mode 0 or its pageCount in any other mode, and the
 * response is then handed to onDeviceListLoaded with index.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.compose.runtime.x1_2
import app.net.response.NetworkResponse

final class DeviceResponseHandler(
    val viewModel: DeviceManagementViewModel,
    val index: Int,
    val mode: Int,
) : Function1<NetworkResponse, Unit> {
    override fun invoke(response: NetworkResponse) {
        when (mode) {
            0 -> {
                val totalCount = viewModel.totalCount
                // A null data list counts as 0 items.
                val list = response.data as List<*>?
                val firstCount = list?.size ?: 0
                x1_2.q(firstCount, totalCount, null)
                viewModel.onDeviceListLoaded(index, response)
            }
            else -> {
                val pageCount = viewModel.pageCount
                val list = response.data as List<*>?
                val firstCount = list?.size ?: 0
                x1_2.q(firstCount, pageCount, null)
                viewModel.onDeviceListLoaded(index, response)
            }
        }
    }
}
