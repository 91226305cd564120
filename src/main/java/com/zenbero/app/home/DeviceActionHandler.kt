/*
 * Turns one numeric action into a single side effect when the object is called as a no-argument
 * function: a navigation to a route, a device start, setting one of the model's flags to true, or
 * launching a cloud screenshot load. The constructor values are kept in read-only properties, so a
 * given handler repeats the same action each time it is invoked. An actionId outside 0 to 6
 * matches no branch and does nothing.
 */
package com.zenbero.app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import util.startDevice

class DeviceActionHandler(
    actionId: Int,
    context: Context,
    deviceKey: String,
    deviceSecret: String,
    deviceCode: String,
    navController: NavHostController,
    menuId: String,
    userId: String,
    deviceNames: String,
    model: DeviceControlModel,
) : Function0<Unit> {
    val actionId: Int
    val context: Context
    val deviceKey: String
    val deviceSecret: String
    val deviceCode: String
    val navController: NavHostController
    val menuId: String
    val userId: String
    val deviceNames: String
    val model: DeviceControlModel
    init {
        this.actionId = actionId
        this.context = context
        this.deviceKey = deviceKey
        this.deviceSecret = deviceSecret
        this.deviceCode = deviceCode
        this.navController = navController
        this.menuId = menuId
        this.userId = userId
        this.deviceNames = deviceNames
        this.model = model
    }
    override fun invoke() {
        when (actionId) {
            // Only deviceNames is URI-encoded here; userId is inserted into the query string as it
            // is.
            6 -> navController.navigate("DevicesAuthorize?nick=${Uri.encode(deviceNames)}&id=${userId}")
            5 -> navController.navigate("DeviceReplacement")
            0 -> startDevice(context, deviceKey, deviceSecret, deviceCode)
            2 -> {
                // isPowerOn (the 截屏中 flag ControlModelCallback clears) is set before the request is launched, so it is already true while the
                // request runs.
                model.isPowerOn.value = true
                val deviceId = model.pendingDeviceId
                val completion = ControlModelCallback(model, 0)
                model.pendingDeviceId = deviceId
                // The load runs in the model's viewModelScope, so invoke returns before it
                // completes, and the work is cancelled if the model is cleared.
                model.viewModelScope.launch {
                    CloudScreenshotLoader(deviceId, completion, model).load()
                }
            }
            3 -> model.isOnline.value = true
            4 -> model.isRebooting.value = true
            1 -> navController.navigate("MobileRenewal?deviceMenuId=$menuId&deviceUserId=$userId&devicesNames=${Uri.encode(deviceNames)}")
        }
    }
}
