/*
 * Sets isSelectAll to true only when selectedDevices has as many entries as devices and is not
 * empty, so zero selected of zero gives false.
 */
package com.zenbero.app.me.change

import kotlinx.coroutines.CoroutineScope

class SelectAllUpdateJob(
    private val viewModel: SelectDevicesModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSelectAll.value = viewModel.selectedDevices.size == viewModel.devices.value.size &&
            viewModel.selectedDevices.isNotEmpty()
    }
}
