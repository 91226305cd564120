/*
 * Builds the device-click callback, which stores the device id as search text, sets loading, and
 * shows a total price.
 */
package com.zenbero.app.feature.store.view

import android.icu.text.DecimalFormat
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel

/**
 * The total is discountPrice times the device count, so 12.5 with 3 devices shows ￥37.50, and an
 * empty list shows ￥0.00.
 */
internal fun OnItemClickRef(viewModel: DeviceRenewViewModel): Function1<DeviceEntity, Unit> =
    { _device: DeviceEntity ->
        viewModel.searchText.value = _device.id
        viewModel.loading.value = true
        val factor: Int = viewModel.devices.value.size
        val totalPrice: Double = _device.discountPrice * factor
        viewModel.priceText.value = ("￥") + (DecimalFormat("0.00").format(totalPrice))!!
    }
