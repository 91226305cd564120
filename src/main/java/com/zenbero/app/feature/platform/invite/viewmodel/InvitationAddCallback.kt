package com.zenbero.app.feature.platform.invite.viewmodel

import com.bumptech.glide.d_2
import response.ApiResponse

internal class InvitationAddCallback(private val viewModel: InvitationAddViewModel)
    : Function1<List<Any>?, Unit> {
    /**
     * Null data leaves the current invitees in place rather than clearing them.
     */
    override fun invoke(data: List<Any>?) {
        if (data != null) {
            viewModel.mutableInvitees.value = data
        }
    }

}

class ActivationResultCallback(private val viewModel: InvitationAddViewModel)
    : Function1<ApiResponse, Unit> {
    override fun invoke(it: ApiResponse) {
        // inFlight is released even if this branch throws. submitting is cleared afterwards, but
        // only on a normal return.
        try {
            // Only code 200 counts as success. Any other code shows the server message, or the
            // fallback text when the message is null.
            if (it.code == 200) {
                d_2.b0("激活成功")
                viewModel.navigateBack()
            } else {
                d_2.a0(it.message ?: "激活失败")
            }
        } finally {
            viewModel.inFlight.set(false)
        }
        viewModel.mutableSubmitting.value = false
    }

}
