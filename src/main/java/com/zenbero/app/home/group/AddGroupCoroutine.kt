package com.zenbero.app.home.group

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.b0
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.launch

/**
 * submitting is reset on success and failure alike; the list reload runs as a separate launch and
 * is not awaited.
 */
internal suspend fun GroupControlModel.addGroup(text: String) {
    apiRequest(
        HttpMethod.POST,
        ApiEnvConfig.getBaseUrl(),
        "device/group/add",
        mapOf("nick" to text)
    ).onSuccess {
        b0("新增成功")
        submitting.value = false
        viewModelScope.launch {
            GroupListLoader(this@addGroup)
        }
    }.onFailure {
        submitting.value = false
    }
}
