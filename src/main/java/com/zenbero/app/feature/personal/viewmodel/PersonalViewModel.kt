/*
 * Holds the personal page's state: fixed account-binding rows, the selected tab, the session user
 * and one loading flag that inviteSheetVisible also returns. buildJsonItem makes JSONObject rows
 * for callers.
 */
package com.zenbero.app.feature.personal.viewmodel

import android.text.TextUtils

import app.chat.ChatOptionsBuilder
import com.zenbero.app.R
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import menu.BindItem

import org.json.JSONObject

class PersonalViewModel(
    val repository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
    val unicornConfig: ChatOptionsBuilder,
) : BaseViewModel(appState, navigator) {
    /** Opens a web page (the speed test); NavHostInitializer sets it from the screen's context. */
    var navController: ((String) -> Unit)? = null
    /**
     * Each entry pairs two mipmap icons with a key; the list is built once per view model and
     * never changes.
     */
    val menuList =
        listOf(
            BindItem(R.mipmap.me_mobile, R.mipmap.me_mobile_s, "phoneBind"),
            BindItem(R.mipmap.me_identity, R.mipmap.me_identity_s, "realNameAuth"),
            BindItem(R.mipmap.me_wechat, R.mipmap.me_wechat_s, "wxBind"),
            BindItem(R.mipmap.me_qq, R.mipmap.me_qq_s, "qqBind"),
        )

    /**
     * Always writes key, value and index 0; label and href are put only when non-empty, and both
     * are null here, so neither is ever added. A null value leaves no "value" entry, since
     * JSONObject.put with null removes the name.
     */
    fun buildJsonItem(key: String, value: String?): JSONObject {
        val myServiceItem = JSONObject()
        myServiceItem.put("key", key)
        myServiceItem.put("value", value)
        myServiceItem.put("index", 0)
        val staticLabel: String? = null
        if (!TextUtils.isEmpty(staticLabel)) {
            myServiceItem.put("label", staticLabel)
        }
        val href: String? = null
        if (!TextUtils.isEmpty(href)) {
            myServiceItem.put("href", href)
        }
        return myServiceItem
    }

    /**
     * Selected tab, starting at 0; tabIndexFlow is a read-only view of it.
     */
    val tabIndex = MutableStateFlow(0)
    val tabIndexFlow = tabIndex.asStateFlow()
    val userFlow = appState.user
    val loading = MutableStateFlow(false)
    val loadingFlow get() = loading
    /** The activation-code sheet: the tool item sets [loading], the sheet's handlers this name of it. */
    val inviteSheetVisible get() = loading

}
