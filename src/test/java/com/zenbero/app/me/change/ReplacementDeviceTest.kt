/*
 * Checks ReplacementDeviceModel and its actions without a screen. With a device, a spec and a
 * reason index set, action 2 marks the model as submitting. DeviceReplaceCommit then writes a
 * replacement row. Without a reason, or without a device, the actions show a toast and write
 * nothing.
 */
package com.zenbero.app.me.change

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.navigation.NavHostController
import com.zenbero.app.feature.platform.StubSession
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
class ReplacementDeviceTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private fun replacements() = session.backend.rows("replacements").filter { it["deviceId"].asString == "1003" }

    @Test
    fun replacingWithTypeAndReasonCommitsTheReplacement() {
        val model = ReplacementDeviceModel()
        model.deviceList = listOf("1003")
        model.selectedDevices = mapOf("deviceSpecId" to "103", "mRoomVersionId" to "13")
        // Reason index 3 is the one that later appears in the row as 软件异常.
        model.selectedIndex.value = 3
        ReplacementDeviceAction(model, 2).invoke()
        assertTrue(model.isSubmitting.value)

        var back = false
        // commit runs in the model's viewModelScope; the lambda is the back callback, which flips
        // back once the commit has succeeded.
        model.viewModelScope.launch { DeviceReplaceCommit(model) { back = true }.commit() }
        session.await { back }
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast())
        assertEquals("软件异常", replacements().single()["reason"].asString)
    }

    @Test
    fun noReasonOrNoPhoneIsRefused() {
        val model = ReplacementDeviceModel()
        model.deviceList = listOf("1003")
        model.selectedDevices = mapOf("deviceSpecId" to "103", "mRoomVersionId" to "13")
        // Same setup without selectedIndex, so action 2 stops at the reason check and isSubmitting
        // stays false.
        ReplacementDeviceAction(model, 2).invoke()
        assertEquals("请选择更换原因", ShadowToast.getTextOfLatestToast())
        assertFalse(model.isSubmitting.value)

        // A fresh model has no deviceList, so ReplacementDeviceAction2 with index 0 refuses before
        // any navigation.
        ReplacementDeviceAction2(ReplacementDeviceModel(), NavHostController(ApplicationProvider.getApplicationContext()), 0).invoke()
        assertEquals("请先选择需要更换的设备", ShadowToast.getTextOfLatestToast())
        assertTrue(replacements().isEmpty())
    }
}
