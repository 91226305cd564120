/*
 * Covers PersonalCenterViewModel without UI: nickname and avatar edits, account deletion with a
 * current or stale code, and logout. The nickname and cancel dialogs are opened through handler
 * wrappers, after which the view model's methods are called directly. Results are checked against
 * appState, the stored account and toasts.
 */
package com.zenbero.app.feature.personal

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.personal.view.PersonalCenterCancelDialogRef
import com.zenbero.app.feature.personal.view.PersonalCenterNickDialogRef
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PersonalCenterTest {
    private val stub = StubSession()
    /**
     * Built at field initialisation, so each test gets a fresh model over its own StubSession.
     */
    private val vm = PersonalCenterViewModel(stub.appState, stub.repository, stub.navigator)

    @After
    fun stop() = stub.stop()

    @Test
    fun nicknameAndAvatarAreSavedAndTheProfileReloaded() {
        PersonalCenterNickDialogRef(vm).invoke()
        // Opening the nickname dialog sets refreshing.
        assertTrue(vm.refreshing.value)
        // A blank answer only closes the dialog.
        vm.updateNick("   ")
        // Cleared again with no request sent, so the stored nick is still the seeded one.
        assertFalse(vm.refreshing.value)
        assertEquals("测试用户", stub.account("13800000001")["nick"].asString)
        // The spaces around the answer are trimmed: "  新昵称  " is stored as "新昵称".
        vm.updateNick("  新昵称  ")
        stub.await { stub.appState.user.value?.nick == "新昵称" }
        assertFalse(vm.refreshing.value)
        assertEquals("新昵称", stub.account("13800000001")["nick"].asString)

        val before = stub.appState.user.value?.avatar
        // Three arbitrary bytes are enough; the test checks only that the avatar value changes and
        // matches the stored one.
        vm.uploadAvatar(byteArrayOf(1, 2, 3))
        stub.await { stub.appState.user.value?.avatar != before }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(stub.account("13800000001")["avatar"].asString, stub.appState.user.value?.avatar)
    }

    @Test
    fun deletingTheAccountWithTheCodeTheServerSent() {
        PersonalCenterCancelDialogRef(vm).invoke()
        assertTrue(vm.showDialog.value)
        // Opening the dialog requests the deletion code; phoneNumber being set shows it has
        // arrived.
        stub.await { vm.phoneNumber != null }

        vm.confirmCancel(true)
        stub.await { !stub.appState.loggedIn.value }
        // After success the dialog is closed and the account row is gone.
        assertFalse(vm.showDialog.value)
        assertTrue(stub.backend.table("accounts").none { it.asJsonObject["phone"].asString == "13800000001" })
    }

    @Test
    fun aStaleDeletionCodeIsRefused() {
        PersonalCenterCancelDialogRef(vm).invoke()
        stub.await { vm.phoneNumber != null }
        // The server issues a new code (another request), so the one shown is no longer valid.
        runBlocking { stub.repository.accountCancelCode().first() }

        vm.confirmCancel(true)
        stub.await { ShadowToast.getTextOfLatestToast() == "注销码错误" }
        assertTrue(stub.appState.loggedIn.value)
        assertTrue(stub.backend.table("accounts").any { it.asJsonObject["phone"].asString == "13800000001" })
    }

    @Test
    fun logoutClearsTheSession() {
        // Logout clears both appState's signed-in flag and the global currentAccount.
        vm.logout()
        stub.await { !stub.appState.loggedIn.value }
        assertNull(currentAccount)
    }
}
