/*
 * Tests CloudAuthorizeViewModel, the page that lends phone 1003 to another account. View-model
 * actions fill in the receiving phone, the password, the hours and the agreement tick, and then
 * submit. Each outcome is read from the latest toast, the navigation events and the backend's
 * authorization rows for device 1003. One test checks only how typed text in the hours field
 * becomes the quantity value.
 */
package com.zenbero.app.feature.platform.authorize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.authorize.view.AgreeSetter
import com.zenbero.app.feature.platform.authorize.view.CloudNewValueChangeRef
import com.zenbero.app.feature.platform.authorize.view.CloudPlusRef
import com.zenbero.app.feature.platform.authorize.view.SubmitAuthorization
import com.zenbero.app.feature.platform.authorize.view.UpdateGiveAccountRef
import com.zenbero.app.feature.platform.authorize.view.UpdatePasswordRef
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationRoutes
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
class CloudAuthorizeTest {
    /**
     * Signed in as seed account 1, which owns phone 1003.
     */
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    // Opened from a phone's menu: authorize?id=1003&name=旗舰三号
    private fun viewModel() = CloudAuthorizeViewModel(SavedStateHandle(mapOf("id" to "1003", "name" to "旗舰三号")),
        session.appState, session.repository, session.navigator).also { vm ->
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
    }

    /**
     * The seed holds no authorization for 1003: the refused submit expects none, and a successful
     * lend expects exactly one.
     */
    private fun authorizations() = session.backend.rows("authorizations").filter { it["deviceId"].asString == "1003" }

    @Test
    fun lendingAPhoneForTwoHoursRecordsTheAuthorization() {
        val vm = viewModel()
        assertEquals("旗舰三号", vm.title.value)
        UpdateGiveAccountRef(vm)("13800000002")
        UpdatePasswordRef(vm)("123456")
        // One press raises the hours from the starting one to the two asserted after submitting.
        CloudPlusRef(vm)()
        AgreeSetter(vm)(true)
        SubmitAuthorization(vm)
        // Submission finishes asynchronously; the NavigateBack event is the signal that the
        // backend row exists.
        session.await { events.isNotEmpty() }

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
        assertTrue(events.single() is NavigateBack)
        val lent = authorizations().single()
        // "2" is the user id of the account that owns 13800000002.
        assertEquals("2", lent["toUserId"].asString)
        assertEquals(2, lent["hours"].asInt)
    }

    @Test
    fun typedHoursKeepTheLastWholeNumber() {
        val vm = viewModel()
        CloudNewValueChangeRef(vm)("3")
        // "3." is not a whole number, so the quantity keeps 3; empty text resets it to 1.
        CloudNewValueChangeRef(vm)("3.")
        assertEquals(3, vm.quantity.value)
        CloudNewValueChangeRef(vm)("")
        assertEquals(1, vm.quantity.value)
    }

    @Test
    fun submitIsRefusedUntilTheAgreementIsTicked() {
        val vm = viewModel()
        UpdateGiveAccountRef(vm)("13800000002")
        UpdatePasswordRef(vm)("123456")
        // Without the agreement the submit stops before any request, so no authorization row is
        // written.
        SubmitAuthorization(vm)

        assertEquals("请仔细阅读并同意授权协议", ShadowToast.getTextOfLatestToast())
        assertTrue(authorizations().isEmpty())
    }
}
