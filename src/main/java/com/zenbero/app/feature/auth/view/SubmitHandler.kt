package com.zenbero.app.feature.auth.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.auth.viewmodel.BindMobileLoginLambda
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SubmitHandler(private val receiver: BindMobileViewModel) : Function0<Unit> {
    override fun invoke() {
        // The log line shows only whether a token is saved, never the token itself.
        Timber.v("mToken=" + (if (receiver.savedToken == null) "null" else "***"))
        // Only the length is checked, so any 11 characters pass; other lengths stop here without
        // launching the login.
        if (receiver.mutablePhone.value.length != 11) {
            x1_2.u("请输入有效的手机号")
            return
        }
        // Tied to viewModelScope, so the login is cancelled if the view model is cleared.
        receiver.viewModelScope.launch {
            BindMobileLoginLambda(receiver)
        }
    }
}
