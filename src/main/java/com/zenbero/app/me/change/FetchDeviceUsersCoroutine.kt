/*
 * Builds the device-user list query from the model's search text, group key and sort index, and
 * posts it. On success it stores the returned "data" array in model.devices. On failure devices
 * stay unchanged, and apiRequest has already shown any server error toast.
 */
package com.zenbero.app.me.change

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchDeviceUsers(model: SelectDevicesModel) {
    val nickName = model.searchText.value.trim()
    val params = mutableMapOf("groupId" to model.sortKey.value, "searchValue" to nickName)
    // Index 0 and 1 sort by time ascending and descending, and 2 and 3 sort by nick. For example,
    // index 3 gives nick desc. Any other index sends no sort keys.
    when (model.sortIndex.value) {
        0 -> {
            params["orderByColumn"] = "time"
            params["isAsc"] = "asc"
        }
        1 -> {
            params["orderByColumn"] = "time"
            params["isAsc"] = "desc"
        }
        2 -> {
            params["orderByColumn"] = "nick"
            params["isAsc"] = "asc"
        }
        3 -> {
            params["orderByColumn"] = "nick"
            params["isAsc"] = "desc"
        }
    }
    // apiRequest blocks, so it runs on IO; onSuccess runs after withContext returns, back on the
    // caller's dispatcher, where devices is written.
    withContext(Dispatchers.IO) {
        apiRequest(
            requestType = HttpMethod.POST,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "device/user/list",
            params = params,
            path = "data",
        )
    }.onSuccess { result ->
        model.devices.value = result // 修改状态
    }

}
