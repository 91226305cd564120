/*
 * Handles taps on platform service items: guests go to the login route, and logged-in users are
 * routed per item.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import mode.PlatformServerItem

class FuncItemClickRef(private val viewModel: PersonalViewModel) : (PlatformServerItem) -> Unit {
    override fun invoke(item: PlatformServerItem) {
        // The login check runs before the when, so a guest reaches no item, not even the speed
        // test.
        val isLoggedIn = viewModel.appState.loggedIn.value
        if (!isLoggedIn) {
            viewModel.navigateTo("auth/login")
            return
        }
        when (item) {
            PlatformServerItem.FILE_UPLOAD -> viewModel.navigateTo("FileUpload")
            PlatformServerItem.CLOUD_PHONE_AUTHORIZATION -> viewModel.navigateTo("authorize?id=&name=")
            PlatformServerItem.CLOUD_PHONE_TRANSFER -> viewModel.navigateTo("transfer")
            PlatformServerItem.CLOUD_PHONE_REPLACE -> viewModel.navigateTo("replace?id=&name=&specId=")
            PlatformServerItem.BATCH_MANAGEMENT -> viewModel.navigateTo("device/management")
            PlatformServerItem.CLOUD_PHONE_SETTINGS -> viewModel.navigateTo("cloud/setting")
            PlatformServerItem.NETWORK_SPEED_TEST -> {
                val webUrl = "https://www.speedtest.cn/"
                // The speed test passes a web address to navController, and nothing happens when
                // navController is null.
                viewModel.navController?.invoke(webUrl)
            }
            // Activation code only sets loading to true, and no navigation happens here.
            PlatformServerItem.ACTIVATION_CODE -> viewModel.loading.value = true
            PlatformServerItem.PLAN_UPGRADE -> viewModel.navigateTo("planUpgrade")
        }
    }
}
