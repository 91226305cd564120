package com.zenbero.app.home

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zenbero.app.R

/**
 * Icons pair by index with actionLabels, and both hold seven entries. Entries 3–5 reuse the first
 * three icons.
 */
val DeviceActions = listOf(
    R.mipmap.my_device_enter,
    R.mipmap.my_device_renew,
    R.mipmap.my_device_screenshot,
    R.mipmap.my_device_enter,
    R.mipmap.my_device_renew,
    R.mipmap.my_device_screenshot,
    R.mipmap.my_device_share
)

val actionLabels = listOf("进入设备", "续费", "截屏", "重启设备", "恢复出厂", "更换设备", "授权管理")

@Composable
fun DeviceControlContent(
    navController: NavController,
    userId: String,
    cloudAuth: String,
    expireTime: String,
    screenshot: String,
    specId: String,
    id: String,
    cloudDev: String,
    nick: String,
    deviceData: String,
    model: DeviceControlModel = viewModel()
) {
    val context = LocalContext.current
    // Seeded only while deviceName is empty, so recomposition keeps values the model already
    // holds.
    if (model.deviceName.value.isEmpty()) {
        model.deviceName.value = screenshot
        model.statusText.value = nick
    }
    // Keyed on Unit, so cloudDevInit runs once per entry into composition. A later cloudDev value
    // does not rerun it.
    LaunchedEffect(Unit) {
        model.cloudDevInit(context, cloudDev)
    }
    // Zero content insets stop Scaffold from reserving space for system bars.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        modifier = Modifier.fillMaxSize()
    ) { padding ->
        DeviceControlContent2(
            model = model,
            id = id,
            navController = navController,
            context = context,
            cloudAuth = cloudAuth,
            userId = userId,
            deviceData = deviceData,
            expireTime = expireTime,
            specId = specId,
            nick = nick,
            cloudDev = cloudDev
        )
    }
}
