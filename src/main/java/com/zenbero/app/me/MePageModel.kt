/*
 * Holds the state of the "me" page: a login flag, the current user's data map, a selected index,
 * and fixed title and icon lists that are paired by position.
 */
package com.zenbero.app.me

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zenbero.app.R
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow

class MePageModel(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val isLoggedIn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Refers to the same flow object as isLoggedIn, so a value set through either name is seen by
     * both.
     */
    val isLoggedInFlow: MutableStateFlow<Boolean> = isLoggedIn

    val mainIcons: List<Int> = listOf(
        R.mipmap.me_mobile,
        R.mipmap.me_identity,
        R.mipmap.me_wechat,
        R.mipmap.me_qq
    )

    /**
     * One entry per position of mainIcons, in the same order.
     */
    val selectedMainIcons: List<Int> = listOf(
        R.mipmap.me_mobile_s,
        R.mipmap.me_identity_s,
        R.mipmap.me_wechat_s,
        R.mipmap.me_qq_s
    )

    val menuTitles: List<String> = listOf("购买设备", "批量购买", "设备续费", "订单记录")
    /**
     * Four entries, paired by index with the four menuTitles.
     */
    val centerIcons: List<Int> = listOf(
        R.mipmap.me_center_0,
        R.mipmap.me_center_1,
        R.mipmap.me_center_2,
        R.mipmap.me_center_3
    )

    val toolMenuTitles: List<String> = listOf(
        "文件上传", "云手机授权", "云手机转移", "云手机更换",
        "批量管理", "云手机设置", "网络测速", "激活码"
    )
    /**
     * Eight entries, paired by index with the eight toolMenuTitles.
     */
    val serverIcons: List<Int> = listOf(
        R.mipmap.me_server_0,
        R.mipmap.me_server_1,
        R.mipmap.me_server_2,
        R.mipmap.me_server_3,
        R.mipmap.me_server_4,
        R.mipmap.me_server_5,
        R.mipmap.me_server_6,
        R.mipmap.me_server_12
    )

    /**
     * Stays null until user data is assigned; MePageAction's copy mode dereferences it with !!, so
     * that action needs data to be present.
     */
    val dataState: MutableState<Map<String, Any?>?> = mutableStateOf(null)
    val currentIndex: MutableState<Int> = mutableStateOf(0)

    fun getData(): Map<String, Any?>? = dataState.value
}
