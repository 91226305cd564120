/*
 * Callbacks that write network results back into InvitationAddViewModel. One stores the system
 * version list. The other reports an activation result and releases the view model's in-flight and
 * submitting flags.
 */
package com.zenbero.app.feature.platform.invite.viewmodel

import android.widget.Toast
import app.net.response.NetworkResponse
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.utils.ApiEnvConfig

internal class InvitationAddCallback(private val viewModel: InvitationAddViewModel)
    : Function1<List<SystemVersionEntity>?, Unit> {
    override fun invoke(data: List<SystemVersionEntity>?) {
        // A null result leaves the previous list unchanged.
        if (data != null) {
            viewModel.mutableInvitees.value = data
        }
    }

}

class ActivationResultCallback(private val viewModel: InvitationAddViewModel)
    : Function1<NetworkResponse<*>, Unit> {
    override fun invoke(it: NetworkResponse<*>) {
        try {
            if (it.code == 200) {
                Toast.makeText(ApiEnvConfig.appContext(), "激活成功", Toast.LENGTH_SHORT).show()
                viewModel.navigateBack()
            } else {
                Toast.makeText(ApiEnvConfig.appContext(), it.msg ?: "激活失败", Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Runs even if the toast or navigation throws, so inFlight is always cleared.
            viewModel.inFlight.set(false)
        }
        viewModel.mutableSubmitting.value = false
    }

}
