/*
 * Posts the entered text as a new group nick to device/group/add and clears the submitting flag
 * whether the call succeeds or fails.
 */
package com.zenbero.app.home.group

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.launch

internal suspend fun GroupControlModel.addGroup(text: String) {
    apiRequest(
        HttpMethod.POST,
        ApiEnvConfig.getBaseUrl(),
        "device/group/add",
        mapOf("nick" to text)
    ).onSuccess {
        d_2.b0("新增成功")
        submitting.value = false
        // After success, the list reload runs in its own coroutine, so addGroup returns without
        // waiting for it.
        viewModelScope.launch {
            GroupListLoader(this@addGroup).load()
        }
    }.onFailure {
        submitting.value = false
    }
}
