package com.zenbero.app.me.change

import android.widget.Toast
import androidx.navigation.NavController
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class ReplacementDeviceAction2(
    private val model: ReplacementDeviceModel,
    private val navigator: NavController,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 validates the selection and moves to the system picker with the picked phones'
        // specId (model.reason) in the route. Every other index submits.
        when (caseIndex) {
            0 -> if (model.deviceList.isEmpty()) {
                Toast.makeText(ApiEnvConfig.appContext(), "请先选择需要更换的设备", Toast.LENGTH_SHORT).show()
            } else {
                navigator.navigate("ChooseSytem/${model.reason}")
            }

            else -> {
                model.isSubmitting.value = false
                // The commit runs in viewModelScope, so it is cancelled when the model is cleared.
                model.viewModelScope.launch {
                    // Success goes back (RouteNavigationAction 21).
                    DeviceReplaceCommit(model) { navigator.popBackStack() }.commit()
                }
            }
        }
    }
}
