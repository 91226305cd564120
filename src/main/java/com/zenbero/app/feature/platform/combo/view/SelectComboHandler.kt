/*
 * Opens the combo-selection route with the selected device ids as a URL-encoded JSON query
 * argument, or calls d_2.a0 when none are selected.
 */
package com.zenbero.app.feature.platform.combo.view

import com.bumptech.glide.d_2
import com.zenbero.app.core.utils.GsonHolder
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import java.net.URLEncoder
import timber.log.Timber

class SelectComboHandler (private val viewModel: PlanUpgradeViewModel) : () -> Unit {
    override fun invoke() {
        val mDeviceData = viewModel.deviceIdsState.value
        if (mDeviceData.isNotEmpty()) {
            // Encoding keeps the JSON's brackets, quotes and commas from breaking the route, e.g.
            // '[' becomes %5B and '"' becomes %22.
            val encodedDeviceData = URLEncoder.encode(GsonHolder.gson.toJson(mDeviceData), "UTF-8")
            Timber.v("mDeviceDataStrEncode=$encodedDeviceData")
            viewModel.navigateTo("planUpgrade/select?deviceIds=$encodedDeviceData")
        } else {
            d_2.a0("请选择云手机")
        }
    }
}
