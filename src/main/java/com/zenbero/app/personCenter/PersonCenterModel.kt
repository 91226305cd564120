/*
 * Holds profile screen state: loading, refresh and upload flags, nickname, avatar, and a status
 * value that starts from userProperties. Creation starts a user-info load with a callback that
 * holds this model, and uploadAvatar repeats that load after a successful upload.
 */
package com.zenbero.app.personCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.me.LoadUserInfo
import com.zenbero.app.userProperties

class PersonCenterModel : ViewModel() {

    val isLoading = mutableStateOf<Boolean>(false)
    val isRefreshing = mutableStateOf<Boolean>(false)
    val statusMap = mutableStateOf<Any?>(userProperties)
    val nickname = mutableStateOf("")
    val avatarUrl = mutableStateOf("")

    init {
        LoadUserInfo(PersonCenterCallback(this, 2))
    }

    /**
     * Keys are Doubles, so a status value must arrive as a Double to match; for example, 3.0 maps
     * to 已实名.
     */
    val statusNames = mapOf(
        0.0 to "",
        1.0 to "审核中",
        2.0 to "审核不通过",
        3.0 to "已实名",
    )
    /**
     * Only the Map type is checked at runtime, not the key and value types. The getter throws if
     * statusMap holds null or a non-map value.
     */
    @Suppress("UNCHECKED_CAST")
    val statusMapState: Map<Double, String>
        get() = statusMap.value as Map<Double, String>
    val isUploading = mutableStateOf(false)
    val menuItems = mutableStateOf<List<Any>>(emptyList())
    var phone: String = ""
}
