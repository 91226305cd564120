/*
 * Walks the phone-replacement flow through ReplacementViewModel without UI. Route arguments go in
 * through a SavedStateHandle, and each UI step is replayed by invoking view-layer references. The
 * order matters. Confirming is refused until a VIP type arrives through SystemResultApplier. A
 * reason is then selected by index and committed with action 1, and only then does the confirm
 * overlay open. Action 2 submits the replacement. Success is checked through the toast, the
 * NavigateBack result, a changed cloudDev on device 1001 and the newest replacements row.
 */
package com.zenbero.app.feature.platform.replace

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.replace.view.ReplacementViewModelAction
import com.zenbero.app.feature.platform.replace.view.RetryDialogReference
import com.zenbero.app.feature.platform.replace.view.SelectIndexReference
import com.zenbero.app.feature.platform.replace.view.SystemResultApplier
import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ReplacementTest {
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    /**
     * single() fails if the devices table holds no row, or more than one row, with id 1001.
     */
    private fun device() = session.backend.rows("devices").single { it["id"].asString == "1001" }

    @Test
    fun replacingAPhoneWithAReasonGivesItANewPad() {
        // Opened from a phone's menu: replace?id=1001&name=挂机一号&specId=101
        val vm = ReplacementViewModel(SavedStateHandle(mapOf("id" to "1001", "name" to "挂机一号", "specId" to "101")),
            session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // The pad before replacement; the test ends by requiring a different value.
        val oldPad = device()["cloudDev"].asString

        // The confirm overlay is refused until a VIP type is chosen.
        RetryDialogReference(vm)(true)
        assertEquals("请选择VIP类型", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.overlayVisible.value)

        // ChooseSytem/101 hands back the chosen type; the reason dialog picks "云手机卡顿/故障".
        runBlocking { SystemResultApplier(mutableStateOf(mapOf("vipName" to "月租VIP", "deviceSpecId" to "101", "mRoomVersionId" to "10")), vm) }
        SelectIndexReference(vm)(1)
        // Action 1 commits the selected index 1 as the reason text checked on the next line.
        ReplacementViewModelAction(vm, 1).invoke()
        assertEquals("云手机卡顿/故障", vm.changeReasonString.value)
        RetryDialogReference(vm)(true)
        assertTrue(vm.overlayVisible.value)

        // Action 2 starts the replacement request once the overlay is confirmed.
        ReplacementViewModelAction(vm, 2).invoke()
        session.await { events.isNotEmpty() }
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast())
        // The back navigation carries refresh=true for the screen underneath.
        assertEquals(mapOf("refresh" to true), (events.single() as NavigateBack).result)
        assertNotEquals(oldPad, device()["cloudDev"].asString)
        // last() is the row just written by this replacement.
        val replaced = session.backend.rows("replacements").last()
        assertEquals("云手机卡顿/故障", replaced["reason"].asString)
    }
}
