package com.zenbero.app.feature.personal.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeCallback
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import ext.toStateFlow

class SendVerifyCodeRef(private val vm_ref: UpdatePwdCodeViewModel) : () -> Unit {
    override fun invoke() {
        // Only the length is checked: exactly 11 characters, with no digit check.
        if (vm_ref.phone.value.length != 11) {
            x1_2.u("\u8bf7\u8f93\u5165\u6709\u6548\u7684\u624b\u673a\u53f7")
            return
        }
        // The code is requested for the current user's stored phone, not the typed phone.
        val myphone = vm_ref.appState.userState.user.value?.phone
        if (myphone.isNullOrEmpty()) {
            x1_2.u("\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728")
            return
        }
        // Toasts are off here. The callback tag 0 marks a code request, and submission uses 1.
        NetResultHandler.launch(
            scope = vm_ref.viewModelScope,
            call = vm_ref.repository.getPwdVerifyCode(myphone).toStateFlow(),
            showToast = false,
            callback = UpdatePwdCodeCallback(vm_ref, 0)
        )
    }
}
