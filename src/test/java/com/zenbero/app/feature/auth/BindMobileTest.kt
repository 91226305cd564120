/*
 * Drives the bind-phone page that follows a QQ login for which the StubSession backend knows no
 * phone. bindPage logs in through the repository, checks the answer, and builds
 * BindMobileViewModel on the bind token it returned. Each test then feeds input through the view's
 * handler objects in the order the page calls them: phone, send code, code, submit. The first test
 * binds the QQ account and signs in. The second checks two refusals: a short phone is refused
 * locally, and a wrong code is refused by the server, which leaves the account unbound. The
 * session is stopped after each test.
 */
package com.zenbero.app.feature.auth

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.auth.view.PhoneChangeHandler
import com.zenbero.app.feature.auth.view.SendVerifyCodeHandler
import com.zenbero.app.feature.auth.view.SubmitHandler
import com.zenbero.app.feature.auth.view.VerificationCodeChangeHandler
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import com.zenbero.app.feature.platform.StubSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class BindMobileTest {
    private val stub = StubSession(phone = null)

    @After
    fun stop() = stub.stop()

    /** A QQ login the server knows no phone for answers status 1 and a bind token. */
    private fun bindPage(): BindMobileViewModel {
        // first() takes the single answer of the login flow. data!! fails the test if the server
        // returned no data. The qqToken value sent here comes back later as the account's qqId.
        val auth = runBlocking { stub.repository.onLogin(mapOf("loginType" to "3", "qqToken" to "qq-open-77")).first().data!! }
        assertEquals(1, auth.status)
        // The token reaches the view model through SavedStateHandle under "token", the same way a
        // navigation argument would.
        return BindMobileViewModel(SavedStateHandle(mapOf("token" to auth.token)), stub.appState, stub.repository, stub.navigator)
    }

    @Test
    fun theThirdPartyAccountIsBoundToThePhoneAndSignedIn() {
        val vm = bindPage()
        PhoneChangeHandler(vm).invoke("13800000002")
        SendVerifyCodeHandler(vm).invoke()
        // A countdown above zero shows that the send-code request went through, so the backend now
        // holds a code for this phone.
        stub.await { vm.countdown.value > 0 }
        // lastSmsCode reads the code the backend issued, so the test relies on no fixed code.
        VerificationCodeChangeHandler(vm).invoke(stub.backend.lastSmsCode("13800000002"))
        SubmitHandler(vm).invoke()
        stub.await { stub.appState.user.value != null }

        assertEquals("13800000002", stub.appState.user.value?.phone)
        assertEquals(1, stub.appState.user.value?.qqBind)
        // The server-side account row now carries the qqToken value from bindPage, which shows the
        // bind was stored.
        assertEquals("qq-open-77", stub.account("13800000002")["qqId"].asString)
        // The toast comes after the asynchronous sign-in, so it is awaited rather than asserted at
        // once.
        stub.await { ShadowToast.getTextOfLatestToast() == "登录成功" }
    }

    @Test
    fun aShortPhoneOrAWrongCodeIsRefused() {
        val vm = bindPage()
        // Ten digits are refused before any request is made, so the toast is asserted without
        // waiting.
        PhoneChangeHandler(vm).invoke("1380000000")
        SubmitHandler(vm).invoke()
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast())

        PhoneChangeHandler(vm).invoke("13800000002")
        VerificationCodeChangeHandler(vm).invoke("000000")
        SubmitHandler(vm).invoke()
        // The server's answer to the wrong code replaces the invalid-phone toast, and that change
        // is how the test knows the request finished.
        stub.await { ShadowToast.getTextOfLatestToast() != "请输入有效的手机号" }
        assertFalse(stub.appState.loggedIn.value)
        assertFalse(vm.loading.value)
        // qqId stays an empty string, so nothing was bound.
        assertEquals("", stub.account("13800000002")["qqId"].asString)
    }
}
