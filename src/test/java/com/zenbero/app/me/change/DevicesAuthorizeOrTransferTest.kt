/*
 * Fills DevicesAuthorizeOrTransferModel through its field callbacks and actions, then calls
 * submit. A lend is checked against the backend's authorizations rows. A transfer with a wrong
 * security code is checked against the unchanged owner of device 1003.
 */
package com.zenbero.app.me.change

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DevicesAuthorizeOrTransferTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    // The older page: phone 1003 picked, receiver and security code typed, hours stepped, agreement ticked.
    private fun filled(transfer: Boolean, secureCode: String) = DevicesAuthorizeOrTransferModel().apply {
        isTransfer = transfer
        devices = listOf("1003")
        ChangeFieldCallback(this, 0)("13800000002")
        ChangeFieldCallback(this, 1)(secureCode)
        ChangeFieldCallback(this, 2)("2")
        DevicesAuthorizeAction(this, 2).invoke()
        DevicesAuthorizeAction(this, 3).invoke()
    }

    @Test
    fun lendingForThreeHoursRecordsTheAuthorization() {
        val model = filled(transfer = false, secureCode = "123456")
        // isProcessing is already true after the filled form and the two actions, before submit is
        // called.
        assertTrue(model.isProcessing.value)
        var done = false
        model.submit { done = true }
        session.await { done }

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
        val lent = session.backend.rows("authorizations").single { it["deviceId"].asString == "1003" }
        assertEquals("2", lent["toUserId"].asString)
        assertEquals(3, lent["hours"].asInt)
    }

    @Test
    fun aTransferWithAWrongSecurityCodeIsRefused() {
        val model = filled(transfer = true, secureCode = "000000")
        var done = false
        model.submit { done = true }
        session.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("安全码错误", ShadowToast.getTextOfLatestToast())
        // done stays false because the refusal never reaches the callback; userId "1" shows that
        // device 1003 still belongs to its original owner.
        assertFalse(done)
        assertEquals("1", session.backend.rows("devices").single { it["id"].asString == "1003" }["userId"].asString)
    }
}
