/*
 * Holds one device's control state as Compose state: busy, power, online and rebooting flags, a
 * name and status text, plus a plain pending id.
 */
package com.zenbero.app.home

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class DeviceControlModel : ViewModel() {

    var context: Context? = null

    val isBusy = mutableStateOf(false)
    val deviceName = mutableStateOf("")
    /**
     * Plain var, so writes to it do not trigger recomposition.
     */
    var pendingDeviceId = ""
    val isPowerOn = mutableStateOf(false)
    val isOnline = mutableStateOf(false)
    val isRebooting = mutableStateOf(false)
    val statusText = mutableStateOf("")
}
