/*
 * Exercises the older group screens against a StubSession backend: adding a group, moving a device
 * into a group and renaming a group. Each test waits for its model's flow to load from the backend
 * before clicking by label, then waits for the groups or devices table to change. A fresh session
 * starts with one group, "挂机组", with id 501 and one member, "挂机一号".
 */
package com.zenbero.app.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.AuthCardComposables
import app.compose.GroupControlScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderGroupsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun addingAGroupOnGroupManage() {
        val m = GroupControlModel()
        // The device argument is null here, unlike the "1002" passed when the screen is opened
        // from a phone's page.
        compose.setContent { GroupControlScreen(rememberNavController(), null, m) }
        session.await { m.groups.value.isNotEmpty() }
        compose.onNodeWithText("挂机组").assertExists()

        compose.onNodeWithText("新增分组").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("游戏组")
        compose.onNodeWithText("确定").performClick()
        session.await { m.groups.value.any { it["nick"] == "游戏组" } }
        // The existing group stays first and the new one is appended after it.
        assertEquals(listOf("挂机组", "游戏组"), session.backend.rows("groups").map { it["nick"].asString })
    }

    @Test
    fun movingAPhoneIntoAGroup() {
        // Opened from phone 1002's page: GroupManage/1002
        val m = GroupControlModel()
        // With a device id given, tapping a group asks to move that device instead of opening the
        // group.
        compose.setContent { GroupControlScreen(rememberNavController(), "1002", m) }
        session.await { m.groups.value.isNotEmpty() }
        compose.onNodeWithText("挂机组").performClick()
        compose.onNodeWithText("是否将该设备切换到挂机组").assertExists()
        compose.onNodeWithText("确定").performClick()
        // 501 is the id that renamingAGroupOnItsPage passes together with the name "挂机组".
        session.await { session.backend.rows("devices").single { it["id"].asString == "1002" }["groupId"].asString == "501" }
    }

    @Test
    fun renamingAGroupOnItsPage() {
        val m = GroupDetailModel()
        // The card gets the group's id and current name; its model loads the members of group 501.
        compose.setContent { AuthCardComposables.AuthCard(rememberNavController(), "501", "挂机组", "1", m) }
        session.await { m.members.value.isNotEmpty() }
        assertEquals(listOf("挂机一号"), m.members.value.map { it["nick"] })

        compose.onNodeWithText("管理").performClick()
        compose.onNodeWithText("分组改名").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("挂机大组")
        compose.onNodeWithText("确定").performClick()
        // single() relies on the fresh session holding only the one group, as the expected list in
        // addingAGroupOnGroupManage also shows.
        session.await { session.backend.rows("groups").single()["nick"].asString == "挂机大组" }
    }
}
