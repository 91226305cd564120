/*
 * Turns a tap on the customer-service entry into either a login redirect or a chat hand-off.
 * Logged-out users go to "auth/login". Otherwise the user id and a JSON array of profile fields go
 * into a YSFUserInfo, which is passed to Unicorn.setUserInfo with a callback that carries the view
 * model and the tapped Context onward.
 */
package com.zenbero.app.feature.personal.view

import android.content.Context
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.video.viewmodel.CustomerServiceCallback
import org.json.JSONArray

class CustomerServiceClickRef(private val receiver: PersonalViewModel) : (Context) -> Unit {

    override fun invoke(p0: Context) {
        val viewModel = receiver
        val store = viewModel.appState
        val isLoggedIn = store.loggedIn
        val user = store.user
        if (!isLoggedIn.value) {
            viewModel.navigateTo("auth/login")
        } else {
            val userInfo = YSFUserInfo()
            userInfo.userId = store.userId.value
            val currentUser = user.value
            val nick = currentUser?.nick
            val phone = currentUser?.phone
            val avatar = currentUser?.avatar
            // Nick and phone are each sent under two keys. A null user makes all three values null
            // before buildJsonItem sees them.
            val userArray = JSONArray()
            userArray.put(viewModel.buildJsonItem("real_name", nick))
            userArray.put(viewModel.buildJsonItem("mobile_phone", phone))
            userArray.put(viewModel.buildJsonItem("name", nick))
            userArray.put(viewModel.buildJsonItem("mobile", phone))
            userArray.put(viewModel.buildJsonItem("avatar", avatar))
            userInfo.data = userArray.toString()
            Unicorn.setUserInfo(userInfo, CustomerServiceCallback(20, viewModel, p0))
        }
    }
}
