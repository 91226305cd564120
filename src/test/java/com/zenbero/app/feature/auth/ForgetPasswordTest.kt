/*
 * Resets a password through ForgetPasswordViewModel, driven by the view's handler objects and
 * backed by StubSession. The first test sends a code and types matching passwords. It then expects
 * the success toast, exactly one NavigateBack event and the new password stored on the server. The
 * second test walks through the refusals in order: a weak password and mismatched passwords are
 * refused locally, a wrong code is refused by the server, and a short phone is refused when
 * sending a code. The view model shares the session's navigator, so navigation is observed on
 * stub.navigator.
 */
package com.zenbero.app.feature.auth

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.auth.view.ForgetAssPwdChangeHandler
import com.zenbero.app.feature.auth.view.ForgetNewPwdChangeHandler
import com.zenbero.app.feature.auth.view.ForgetPhoneChangeHandler
import com.zenbero.app.feature.auth.view.ForgetSendVerifyCodeHandler
import com.zenbero.app.feature.auth.view.ForgetSubmitHandler
import com.zenbero.app.feature.auth.view.ForgetVerificationCodeChangeHandler
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.navigation.NavigateBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ForgetPasswordTest {
    private val stub = StubSession(phone = null)
    /**
     * Built at field initialisation, so each test gets a fresh view model tied to its own
     * StubSession.
     */
    private val vm = ForgetPasswordViewModel(stub.appState, stub.repository, stub.navigator)

    @After
    fun stop() = stub.stop()

    @Test
    fun resetWithTheSmsCodeSetsTheNewPassword() {
        val events = mutableListOf<Any>()
        // Collection starts before any input, so the NavigateBack sent after a successful reset
        // ends up in events.
        CoroutineScope(Dispatchers.Main).launch { stub.navigator.events.collect { events += it } }
        ForgetPhoneChangeHandler(vm).invoke("13800000001")
        ForgetSendVerifyCodeHandler(vm).invoke()
        // A positive countdown shows the code was sent, so lastSmsCode has something to read.
        stub.await { vm.mutableCountdown.value > 0 }
        ForgetVerificationCodeChangeHandler(vm).invoke(stub.backend.lastSmsCode("13800000001"))
        ForgetNewPwdChangeHandler(vm).invoke("newpass123")
        ForgetAssPwdChangeHandler(vm).invoke("newpass123")
        // Once a code and two matching passwords are filled in, submit must be enabled. This
        // checks the enabling rule before submitting.
        assertTrue(vm.mutableSubmitEnabled.value)
        ForgetSubmitHandler(vm).invoke()
        // An event arriving is the signal that the asynchronous reset has finished.
        stub.await { events.isNotEmpty() }

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(events.single() is NavigateBack)
        assertEquals("newpass123", stub.account("13800000001")["password"].asString)
    }

    @Test
    fun weakOrMismatchedPasswordsAndAWrongCodeAreRefused() {
        ForgetPhoneChangeHandler(vm).invoke("13800000001")
        ForgetVerificationCodeChangeHandler(vm).invoke("000000")
        // Eight characters, but all digits, so the rule quoted in the toast below refuses it.
        ForgetNewPwdChangeHandler(vm).invoke("12345678")
        ForgetAssPwdChangeHandler(vm).invoke("12345678")
        ForgetSubmitHandler(vm).invoke()
        assertEquals("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)", ShadowToast.getTextOfLatestToast())

        ForgetNewPwdChangeHandler(vm).invoke("newpass123")
        // Differs from the first entry only in its last character.
        ForgetAssPwdChangeHandler(vm).invoke("newpass124")
        ForgetSubmitHandler(vm).invoke()
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast())

        ForgetAssPwdChangeHandler(vm).invoke("newpass123")
        ForgetSubmitHandler(vm).invoke()
        // The server's refusal arrives asynchronously, so the test waits for the mismatch toast to
        // be replaced.
        stub.await { ShadowToast.getTextOfLatestToast() != "两次输入的新密码不一致" }
        // Only checks that the message mentions the verification code, not its exact wording.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码"))
        // abc12345 is the password the account is seeded with (the login tests sign in with it),
        // so the wrong code left it unchanged.
        assertEquals("abc12345", stub.account("13800000001")["password"].asString)

        // Ten digits; refused before any code is requested.
        ForgetPhoneChangeHandler(vm).invoke("1380000000")
        ForgetSendVerifyCodeHandler(vm).invoke()
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast())
    }
}
