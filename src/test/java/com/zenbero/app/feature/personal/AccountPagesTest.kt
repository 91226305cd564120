/*
 * Covers the view models behind the account pages: changing the password with the old one or with
 * an SMS code, setting the security code, and the real-name check. Each test fills inputs through
 * view-model fields or handler wrappers, submits, waits for a toast with awaitToast, then reads
 * the stored account JSON to confirm the change was made or withheld. SMS codes are read with
 * stub.backend.lastSmsCode once the send action has started the countdown.
 */
package com.zenbero.app.feature.personal

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.personal.view.AssistPwdChangeHandler
import com.zenbero.app.feature.personal.view.IdCardChangeRef
import com.zenbero.app.feature.personal.view.NewPwdChangeHandler
import com.zenbero.app.feature.personal.view.RealNameAuthSubmitRef
import com.zenbero.app.feature.personal.view.RealNameChangeRef
import com.zenbero.app.feature.personal.view.SendVerifyCodeAction
import com.zenbero.app.feature.personal.view.SendVerifyCodeRef
import com.zenbero.app.feature.personal.view.SubmitPasswordRef
import com.zenbero.app.feature.personal.view.SubmitPasswordUpdateAction
import com.zenbero.app.feature.personal.view.UpdatePwdAssPwdChangeRef
import com.zenbero.app.feature.personal.view.UpdatePwdCodeChangeRef
import com.zenbero.app.feature.personal.view.UpdatePwdNewPwdChangeRef
import com.zenbero.app.feature.personal.view.VerificationCodeChangeHandler
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AccountPagesTest {
    private val stub = StubSession()

    @After
    fun stop() = stub.stop()

    /**
     * Compares only the latest toast, so it returns as soon as the expected text is the most
     * recent one.
     */
    private fun awaitToast(text: String) = stub.await { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun changePasswordWithTheOldOne() {
        val vm = UpdatePwdOriginalViewModel(stub.appState, stub.repository, stub.navigator)
        vm.newPasswordInput.value = "newpass123"
        vm.confirmPasswordInput.value = "newpass123"
        vm.submit()
        // A missing old password is refused synchronously, so the toast is checked without
        // waiting.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast())

        vm.oldPasswordInput.value = "wrong999"
        vm.submit()
        awaitToast("原密码错误")
        // A wrong old password leaves the seeded "abc12345" stored.
        assertEquals("abc12345", stub.account("13800000001")["password"].asString)

        vm.oldPasswordInput.value = "abc12345"
        vm.submit()
        awaitToast("修改成功")
        assertEquals("newpass123", stub.account("13800000001")["password"].asString)
    }

    @Test
    fun changePasswordWithAnSmsCode() {
        val vm = UpdatePwdCodeViewModel(stub.appState, stub.repository, stub.navigator)
        // The phone is shown masked: 13800000001 appears as 138****0001, the middle four digits
        // hidden.
        assertEquals("138****0001", vm.phone.value)
        SendVerifyCodeRef(vm).invoke()
        // A running countdown shows the send went through, so a code has been issued.
        stub.await { vm.countdownSeconds.value > 0 }
        NewPwdChangeHandler(vm).invoke("newpass123")
        AssistPwdChangeHandler(vm).invoke("newpass123")
        // "000000" is not the issued code, so the submit is refused and the password is unchanged.
        VerificationCodeChangeHandler(vm).invoke("000000")
        SubmitPasswordRef(vm).invoke()
        awaitToast("验证码错误")

        VerificationCodeChangeHandler(vm).invoke(stub.backend.lastSmsCode("13800000001"))
        SubmitPasswordRef(vm).invoke()
        awaitToast("修改成功")
        assertEquals("newpass123", stub.account("13800000001")["password"].asString)
    }

    @Test
    fun setTheSecurityCode() {
        val vm = UpdatePwdSecurityViewModel(stub.appState, stub.repository, stub.navigator)
        SendVerifyCodeAction(vm).invoke()
        stub.await { vm.countdownSeconds.value > 0 }
        // "12345" has five digits only; it is refused by the format rule before any request, so no
        // code needs to be entered yet.
        UpdatePwdNewPwdChangeRef(vm).invoke("12345")
        UpdatePwdAssPwdChangeRef(vm).invoke("12345")
        SubmitPasswordUpdateAction(vm).invoke()
        assertEquals("密码必须是6-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)", ShadowToast.getTextOfLatestToast())

        // "safe2024" is eight characters mixing letters and digits, which passes the format rule.
        UpdatePwdNewPwdChangeRef(vm).invoke("safe2024")
        UpdatePwdAssPwdChangeRef(vm).invoke("safe2024")
        UpdatePwdCodeChangeRef(vm).invoke(stub.backend.lastSmsCode("13800000001"))
        SubmitPasswordUpdateAction(vm).invoke()
        awaitToast("修改成功")
        // The security code is stored under secureCode, not password.
        assertEquals("safe2024", stub.account("13800000001")["secureCode"].asString)
    }

    @Test
    fun realNameCheck() {
        // Uses the second seeded account, whose realNameAuth starts at 0.
        stub.signIn("13800000002")
        val vm = RealNameAuthViewModel(stub.appState, stub.repository, stub.navigator)
        RealNameChangeRef(vm).invoke("李四")
        // The two ID numbers differ only in the last character; the first is refused and leaves
        // realNameAuth at 0, the second is accepted and sets it to 1.
        IdCardChangeRef(vm).invoke("110105194912310021")
        RealNameAuthSubmitRef(vm).invoke()
        awaitToast("实名认证失败，姓名与身份证号码不匹配")
        assertEquals(0, stub.account("13800000002")["realNameAuth"].asInt)

        IdCardChangeRef(vm).invoke("11010519491231002X")
        RealNameAuthSubmitRef(vm).invoke()
        awaitToast("设置成功")
        assertEquals(1, stub.account("13800000002")["realNameAuth"].asInt)
    }
}
