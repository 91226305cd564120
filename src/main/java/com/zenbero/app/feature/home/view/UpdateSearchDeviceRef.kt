/*
 * A function object that clears the search text, then sets the device-search flag, so the search
 * mode always starts with an empty query.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

class UpdateSearchDeviceRef(private val receiver: HomeViewModel) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val vm = receiver as HomeViewModel
        vm.searchTextState.value = ""
        vm.searchDeviceState.value = p1
    }
}
