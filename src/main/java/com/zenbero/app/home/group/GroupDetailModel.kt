/*
 * Holds the group detail screen's state: loading and dialog flags, name input, member maps and the
 * action menu. refreshGroupDevices reloads the members through MemberListLoader.
 */
package com.zenbero.app.home.group

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenbero.app.R

class GroupDetailModel : ViewModel() {
    val loading = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val nameInput = mutableStateOf("")
    var groupName = ""
    val members = mutableStateOf<List<Map<String, Any>>>(emptyList())
    /**
     * menuTexts and menuIcons are matched by index, so keep both lists the same length and order.
     */
    val menuTexts = listOf(
        "分组改名",
        "删除分组",
        "取消"
    )
    val menuIcons = listOf(
        R.mipmap.group_detail_edit,
        R.mipmap.group_detail_delect,
        R.mipmap.group_detail_cancel
    )

    /** Reloads the group's devices (device/user/list with this groupId). */
    suspend fun refreshGroupDevices() = MemberListLoader(this).load()
}
