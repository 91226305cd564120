package com.zenbero.app.me.change

import kotlinx.coroutines.d0_2

class SelectAllUpdateJob(
    private val viewModel: SelectDevicesModel,
) : suspend (d0_2) -> Unit {

    override suspend fun invoke(scope: d0_2) {
        // Both counts must match and be non-zero: 3 of 3 gives true, but 0 of 0 gives false.
        viewModel.isSelectAll.value = viewModel.selectedDevices.size == viewModel.devices.value.size &&
            viewModel.selectedDevices.isNotEmpty()
    }
}
