package com.zenbero.app.feature.personal.view

import android.content.Context
import app.callback.MultiCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.json.JSONArray

class CustomerServiceClickRef(receiver: Any): FunctionReferenceImpl(1, receiver, PersonalViewModel::class.java, "onCustomerClick", "onCustomerClick(Landroid/content/Context;)V", 0),
    Function1<Context, Unit> {

    override fun invoke(p0: Context) {
        val viewModel = this.receiver as PersonalViewModel
        val store = viewModel.appState
        val isLoggedIn = store.loggedIn
        val user = store.user
        // A logged-out user goes to login and no user info is sent.
        if (!isLoggedIn.value) {
            viewModel.navigateTo("auth/login")
        } else {
            val userInfo = YSFUserInfo()
            userInfo.userId = store.userId.value
            val currentUser = user.value
            // With no current user, nick, phone and avatar stay null and reach buildJsonItem as
            // null.
            val nick = currentUser?.nick
            val phone = currentUser?.phone
            val avatar = currentUser?.avatar
            val userArray = JSONArray()
            // Nick and phone each go out under two keys, so the array always holds five entries in
            // this order.
            userArray.put(PersonalViewModel.buildJsonItem(viewModel, "real_name", nick))
            userArray.put(PersonalViewModel.buildJsonItem(viewModel, "mobile_phone", phone))
            userArray.put(PersonalViewModel.buildJsonItem(viewModel, "name", nick))
            userArray.put(PersonalViewModel.buildJsonItem(viewModel, "mobile", phone))
            userArray.put(PersonalViewModel.buildJsonItem(viewModel, "avatar", avatar))
            userInfo.data = userArray.toString()
            // The context p0 travels on to the callback together with the view model.
            Unicorn.setUserInfo(userInfo, MultiCallback(20, viewModel, p0))
        }
    }
}
