/*
 * Exercises the device-group pages: the root list, one group's children page, the pick-a-group
 * page for a single device and the pick-devices page for a group. Tests either click through
 * Compose or call the view package's handler objects (ChildrenEditGroupAction,
 * DeleteGroupReference and the like) directly with a view model, then read the affected rows from
 * session.backend tables. A collector launched in init records the result of each NavigateBack in
 * backs, so tests can count how often a page closed and what it passed back. Waiting goes through
 * session.await or compose.waitUntil with main-looper idling.
 */
package com.zenbero.app.feature.grouping

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.feature.grouping.view.ChildrenEditGroupAction
import com.zenbero.app.feature.grouping.view.DeleteGroupReference
import com.zenbero.app.feature.grouping.view.DeviceGroupItemClickHandler
import com.zenbero.app.feature.grouping.view.SubmitReference
import com.zenbero.app.feature.grouping.view.UpdateCheckStateReference
import com.zenbero.app.feature.grouping.viewmodel.DeviceCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupChildrenViewModel
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupRootViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.navigation.NavigateBack
import grouping.DeviceGroupScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceGroupsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val session = StubSession()
    /**
     * Runs on the main dispatcher; cancelled in stop() before the session stops, so the collector
     * does not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * One entry per NavigateBack in emission order, holding its result map, which may be null;
     * size serves as the count of pages that closed.
     */
    private val backs = mutableListOf<Map<String, Any>?>()

    init {
        // Launched when the test instance is built, ahead of every view model, so back events from
        // any page under test are recorded; other event types are ignored.
        scope.launch { session.navigator.events.collect { if (it is NavigateBack) backs.add(it.result) } }
    }

    @After
    fun stop() {
        scope.cancel()
        session.stop()
    }

    /**
     * Returns null once the row is gone, which is how the delete test proves a group was removed.
     */
    private fun row(table: String, id: String): JsonObject? =
        session.backend.rows(table).firstOrNull { it["id"].asString == id }

    /**
     * Builds the navigation arguments the view models read, e.g. handle("id" to "501") yields a
     * SavedStateHandle holding id = "501".
     */
    private fun handle(vararg args: Pair<String, Any>) = SavedStateHandle(mapOf(*args))

    @Test
    fun theGroupPageListsTheGroupsAndAddsOne() {
        val vm = DeviceGroupRootViewModel(handle(), session.appState, session.repository, session.navigator)
        compose.setContent { DeviceGroupScreens.DeviceGroupRootScreen(null, vm) }
        // "挂机组" is expected as the only manageable group.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.groups.value.isNotEmpty() }
        // "全部设备" (0) and "被授权设备" (-1) are not groups one can manage.
        assertEquals(listOf("挂机组"), vm.groups.value.map { it.nick })
        compose.onNodeWithText("1台").assertExists()

        compose.onNodeWithText("新增分组").performClick()
        // An empty name is refused (TextInputClickAction 5) and nothing is sent.
        val groups = session.backend.table("groups").size()
        compose.onNodeWithText("确定").performClick()
        session.await { ShadowToast.getTextOfLatestToast() == "请输入分组名称" }
        assertEquals(groups, session.backend.table("groups").size())
        // The dialog's only text field is found by its set-text action rather than by a label.
        compose.onNode(hasSetTextAction()).performTextReplacement("新分组")
        compose.onNodeWithText("确定").performClick()
        // Two entries: the seeded group plus the one just added.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.groups.value.size == 2 }
        assertTrue(session.backend.table("groups").any { it.asJsonObject["nick"].asString == "新分组" })
        compose.onNodeWithText("新分组").assertExists()
    }

    @Test
    fun aGroupIsRenamedAndDeletedFromItsPageWhichThenAsksTheListToRefresh() {
        // Opens the page for group 501, whose only device is 1001.
        val vm = DeviceGroupChildrenViewModel(handle("id" to "501", "nick" to "挂机组"), session.appState, session.repository, session.navigator)
        session.await { vm.devices.value.isNotEmpty() }
        assertEquals(listOf("1001"), vm.devices.value.map { it.id })

        // A successful rename closes the page with result refresh = true, which is what backs[0]
        // is checked against.
        ChildrenEditGroupAction(vm)("改名组")
        session.await { backs.size == 1 }
        assertEquals("改名组", row("groups", "501")!!["nick"].asString)
        assertEquals(mapOf("refresh" to true), backs[0])

        // Deleting the group also detaches its device: 1001's groupId becomes an empty string.
        DeleteGroupReference(vm)()
        session.await { backs.size == 2 }
        assertEquals(null, row("groups", "501"))
        assertEquals("", row("devices", "1001")!!["groupId"].asString)
    }

    @Test
    fun theUngroupedGroupCannotBeRenamedOrDeleted() {
        // Id -2 is refused for both rename and delete, each with its own toast, and no back event
        // is sent.
        val vm = DeviceGroupChildrenViewModel(handle("id" to "-2", "nick" to "未分组"), session.appState, session.repository, session.navigator)
        ChildrenEditGroupAction(vm)("改名")
        session.await { ShadowToast.getTextOfLatestToast() == "该分组名称不能修改" }
        DeleteGroupReference(vm)()
        session.await { ShadowToast.getTextOfLatestToast() == "该分组不能删除" }
        assertTrue(backs.isEmpty())
    }

    @Test
    fun aDeviceIsRemovedFromItsGroupAndTheListReloads() {
        val vm = DeviceGroupChildrenViewModel(handle("id" to "501", "nick" to "挂机组"), session.appState, session.repository, session.navigator)
        session.await { vm.devices.value.isNotEmpty() }
        vm.onDeleteClick(vm.devices.value[0])
        // Waits for both an empty list and deleting cleared, so loadState has settled before it is
        // checked.
        session.await { vm.devices.value.isEmpty() && !vm.deleting.value }
        assertEquals("", row("devices", "1001")!!["groupId"].asString)
        assertEquals(uistate.EmptyState, vm.loadState.value)
    }

    @Test
    fun aDeviceMovesIntoTheChosenGroup() {
        val vm = DeviceGroupCheckViewModel(handle("device_id" to "1002"), session.appState, session.repository, session.navigator)
        session.await { vm.groups.value.isNotEmpty() }
        // The group is built here with id 501 rather than taken from vm.groups; choosing it moves
        // device 1002 and closes the page.
        DeviceGroupItemClickHandler(vm)(DeviceGroup(id = "501", nick = "挂机组"))
        session.await { backs.size == 1 }
        assertEquals("501", row("devices", "1002")!!["groupId"].asString)
    }

    @Test
    fun checkedDevicesAreAddedToTheGroupAndNoneIsRefused() {
        val vm = DeviceCheckViewModel(handle("id" to "501"), session.appState, session.repository, session.navigator)
        // All four seeded devices are listed for checking.
        session.await { vm.devices.value.size == 4 }
        // Submitting with nothing checked is refused with a toast and no request.
        SubmitReference(vm)()
        session.await { ShadowToast.getTextOfLatestToast() == "请选择设备" }

        // Each call toggles one device id; two distinct ids give checkedIds of size 2.
        UpdateCheckStateReference(vm)("1002")
        UpdateCheckStateReference(vm)("1003")
        session.await { vm.checkedIds.value.size == 2 }
        SubmitReference(vm)()
        session.await { backs.size == 1 }
        assertEquals("501", row("devices", "1002")!!["groupId"].asString)
        assertEquals("501", row("devices", "1003")!!["groupId"].asString)
    }
}
