package com.zenbero.app.home.group

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig

/** Loads the user's groups (GET device/group/list) into the group list screen's model. */
class GroupListLoader(private val model: GroupControlModel) {
    suspend fun load() {
        apiRequest(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "device/group/list", emptyMap<String, Any>(), path = "data")
            .onSuccess {
                @Suppress("UNCHECKED_CAST")
                model.groups.value = (it as List<Map<String, Any?>>?).orEmpty()
            }
    }
}
