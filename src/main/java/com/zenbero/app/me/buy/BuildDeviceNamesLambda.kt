/*
 * When first composed, starts loading the device menu in the view model's scope, then fills a
 * blank phone number field with one line per device.
 */
package com.zenbero.app.me.buy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Composable
internal fun BuildDeviceNamesSection(
    viewModel: MobileRenewalModel,
    deviceMenuId: String,
    devicesNames: List<String>,
    deviceUserId: List<String>
) {
    LaunchedEffect(Unit) {
        // Launched in viewModelScope rather than the effect's scope, so leaving the composition
        // does not cancel the load.
        viewModel.viewModelScope.launch { DeviceMenuLoader(deviceMenuId, viewModel).load() }

        if (viewModel.phoneNumber.value.isEmpty()) {
            // One line per device: "name(userId)"
            val names = java.lang.StringBuilder()
            var idx = 0
            for (name in devicesNames) {
                // User ids are matched to names by position, so deviceUserId needs at least as
                // many entries; names [A, B] with ids [1, 2] build "A(1)\nB(2)\n".
                names.append("$name(${deviceUserId[idx]})\n")
                idx++
            }
            // Drops the trailing newline, and an empty device list leaves the field empty.
            viewModel.phoneNumber.value = names.removeSuffix("\n").toString()
        }
    }
}
