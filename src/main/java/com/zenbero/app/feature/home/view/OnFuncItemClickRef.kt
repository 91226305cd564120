/*
 * Turns a function-menu index into a CloudPhoneAction and acts on it. Store and renew routes open
 * directly. Upload, batch management and device search require loggedIn to be true and otherwise
 * send the user to auth/login. DISPLAY_MODE only sets dialogState to true.
 */
package com.zenbero.app.feature.home.view

import cloudphone.CloudPhoneAction
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class OnFuncItemClickRef(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val viewModel = receiver as HomeViewModel
        val state = viewModel.appState
        // The index is a position in CloudPhoneAction.entries, and an index outside that range
        // throws IndexOutOfBoundsException.
        when (CloudPhoneAction.entries[index]) {
            CloudPhoneAction.ADD_CLOUD_PHONE -> viewModel.navigateTo("device/store")
            CloudPhoneAction.RENEW_CLOUD_PHONE -> viewModel.navigateToRenew(false)
            CloudPhoneAction.UPLOAD_FILE -> {
                if (state.loggedIn.value) {
                    viewModel.navigateTo("FileUpload")
                } else {
                    viewModel.navigateTo("auth/login")
                }
            }
            CloudPhoneAction.BATCH_MANAGE -> {
                if (state.loggedIn.value) {
                    viewModel.navigateTo("device/management")
                } else {
                    viewModel.navigateTo("auth/login")
                }
            }
            CloudPhoneAction.DISPLAY_MODE -> {
                viewModel.dialogState.value = true
            }
            CloudPhoneAction.SEARCH_DEVICE -> {
                if (state.loggedIn.value) {
                    viewModel.searchDeviceState.value = true
                } else {
                    viewModel.navigateTo("auth/login")
                }
            }
            // Batch purchase opens the same device/store route as ADD_CLOUD_PHONE.
            CloudPhoneAction.BATCH_PURCHASE -> viewModel.navigateTo("device/store")
        }
    }
}
