package com.zenbero.app.me.change

import com.bumptech.glide.d_2
import com.zenbero.app.RouteNavigationAction
import kotlinx.coroutines.launch
import navigation.NavController
import navigation.NavigationHelper
import androidx.lifecycle.viewModelScope

internal class ReplacementDeviceAction2(
    private val model: ReplacementDeviceModel,
    private val navigator: NavController,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 validates the selection and moves to the system picker with the reason in the
        // route. Every other index submits.
        when (caseIndex) {
            0 -> if (model.deviceList.isEmpty()) {
                d_2.a0("请先选择需要更换的设备")
            } else {
                NavigationHelper.navigate(navigator, "ChooseSytem/${model.reason}", 6)
            }

            else -> {
                model.isSubmitting.value = false
                // The commit runs in viewModelScope, so it is cancelled when the model is cleared.
                model.viewModelScope.launch {
                    DeviceReplaceCommit(
                        model,
                        RouteNavigationAction(navigator, 21)
                    ).run()
                }
            }
        }
    }
}
