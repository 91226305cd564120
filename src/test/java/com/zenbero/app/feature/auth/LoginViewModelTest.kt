/*
 * Calls LoginViewModel directly, without UI, against StubSession. Inputs go through onValueChange
 * by field index: 0 is the phone, 1 the password and 2 the SMS code. The tests cover four cases. A
 * password login saves the session, the last phone and the account list. A wrong password is
 * refused by the server. An SMS login uses the code the backend issued. Input checks stop a
 * request before it is sent, including the privacy dialog that login opens when the agreement is
 * not ticked.
 */
package com.zenbero.app.feature.auth

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.platform.StubSession
import event.UnitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import viewstate.InitViewState

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginViewModelTest {
    private val stub = StubSession(phone = null)
    private val vm = LoginViewModel(stub.authStore, stub.repository, stub.navigator, stub.appState)

    @After
    fun stop() = stub.stop()

    @Test
    fun passwordLoginSavesTheSessionAndTheAccount() {
        vm.onValueChange(0, "13800000001")
        vm.onValueChange(1, "abc12345")
        // Ticks the agreement; without it, login only opens the privacy dialog, as
        // inputChecksStopTheRequest shows.
        vm.toggleAgreement()
        vm.login()
        stub.await { vm.uiState.value is UnitResult }

        assertTrue(vm.uiState.value is UnitResult)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(stub.appState.loggedIn.value)
        assertEquals("13800000001", stub.appState.user.value?.phone)
        // Besides the session, the login stores currentAccount, the last phone under
        // userAccountPhoneKey in MmkvStore, and an entry in the saved account list.
        assertTrue(!currentAccount.isNullOrEmpty())
        assertEquals("13800000001", MmkvStore.getString("userAccountPhoneKey", ""))
        // getAccountList suspends, so it runs inside runBlocking.
        assertTrue(kotlinx.coroutines.runBlocking { stub.authStore.getAccountList() }.any { it.account == "13800000001" })
    }

    @Test
    fun wrongPasswordIsRefusedByTheServer() {
        vm.onValueChange(0, "13800000001")
        vm.onValueChange(1, "wrong999")
        vm.toggleAgreement()
        vm.login()
        // uiState ends where it started (InitViewState), so it cannot signal that the request
        // finished; the first toast is used instead.
        stub.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(InitViewState, vm.uiState.value)
        assertFalse(stub.appState.loggedIn.value)
    }

    @Test
    fun smsLoginWithTheCodeTheServerSent() {
        // Tab 1 is the one used here for SMS login; tab 0 is used for the password.
        vm.selectTab(1)
        vm.onValueChange(0, "13800000002")
        vm.sendVerifyCode()
        stub.await { vm.countdown.value > 0 }
        // After a code is sent, the countdown runs within 1 to 60.
        assertTrue(vm.countdown.value in 1..60)

        vm.onValueChange(2, stub.backend.lastSmsCode("13800000002"))
        vm.toggleAgreement()
        vm.login()
        stub.await { vm.uiState.value is UnitResult }
        assertEquals("13800000002", stub.appState.user.value?.phone)
    }

    @Test
    fun inputChecksStopTheRequest() {
        // A short phone gets no code.
        vm.selectTab(1)
        vm.onValueChange(0, "1380000000")
        vm.sendVerifyCode()
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast())
        // A countdown still at 0 means no code was requested.
        assertEquals(0, vm.countdown.value)

        // An empty code leaves the login button off and login does nothing.
        vm.onValueChange(0, "13800000001")
        // The phone is valid but no code was typed, so login changes nothing and the button stays
        // off.
        vm.toggleAgreement()
        vm.login()
        assertFalse(vm.mutableLoginEnabled.value)
        assertEquals(InitViewState, vm.uiState.value)

        // Without the agreement, login asks for it first; agreeing goes on.
        vm.toggleAgreement()
        vm.selectTab(0)
        vm.onValueChange(1, "abc12345")
        // With the agreement off, this call only opens the dialog and uiState stays unchanged.
        vm.login()
        assertTrue(vm.showPrivacyDialog.value)
        assertEquals(InitViewState, vm.uiState.value)
        // Answering true goes on with the pending login without another call to login.
        vm.onPrivacyResult(true)
        stub.await { vm.uiState.value is UnitResult }
        assertTrue(stub.appState.loggedIn.value)
    }
}
