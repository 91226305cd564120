/*
 * Runs one of three load actions for one item of a DeviceManagementViewModel. Each action uses the
 * view model's per-index collections statusFlows, loadAttempts and refreshFlags, and index must be
 * valid in all of them. An action that goes ahead ends by calling loadItem(index).
 */
package com.zenbero.app.feature.device.view

import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import status.DeviceStatus

/** Per-item action on [DeviceManagementViewModel]; [actionType] selects which one runs. */
class DeviceItemAction(
    @JvmField val viewModel: DeviceManagementViewModel,
    @JvmField val index: Int,
    @JvmField val actionType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            // Type 0 always loads: it sets the attempt count back to 1 and marks the item LOADING
            // before calling loadItem.
            0 -> {
                viewModel.loadAttempts[index] = 1
                viewModel.statusFlows[index].value = DeviceStatus.LOADING
                viewModel.loadItem(index)
            }
            // Type 1 is skipped while the item is LOADING; otherwise it raises the refresh flag,
            // sets attempts to 1 and reloads, leaving the status unchanged.
            1 -> {
                if (viewModel.statusFlows[index].value != DeviceStatus.LOADING) {
                    viewModel.refreshFlags[index].value = true
                    viewModel.loadAttempts[index] = 1
                    viewModel.loadItem(index)
                }
            }
            else -> {
                val statusFlows = viewModel.statusFlows
                val value = statusFlows[index].value
                // Any other type retries only from a status other than LOADING, LOADED or
                // UNAVAILABLE; for example, 2 attempts become 3.
                if (value != DeviceStatus.LOADING
                    && statusFlows[index].value != DeviceStatus.LOADED
                    && statusFlows[index].value != DeviceStatus.UNAVAILABLE
                ) {
                    statusFlows[index].value = DeviceStatus.LOADING
                    val loadAttempts = viewModel.loadAttempts
                    loadAttempts[index] = loadAttempts[index] + 1
                    viewModel.loadItem(index)
                }
            }
        }
    }
}
