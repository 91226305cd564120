/*
 * Tests the message list and detail against StubSession's backend. The list model loads the
 * signed-in user's messages when it is built, and the detail load effect fetches one message,
 * which the server then marks as read. Another user's message is refused with a toast, an expired
 * token clears the stored session, and a tap inside a real NavHost opens the detail. Each test
 * waits through app.await on model state or backend rows, because loading runs asynchronously.
 */
package com.zenbero.app.me.message

import android.content.ComponentName
import org.robolectric.shadows.ShadowLooper
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.util.MessageListScreen
import app.ui.util3.MessageDetailScreen
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MessageTest {
    private val compose = createComposeRule()

    // The compose rule's host activity, which the test manifest (ui-test-manifest) would declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                // Registers ComponentActivity with the shadow package manager before the compose
                // rule launches it. The outer rule therefore has to run first, which is why the
                // chain wraps compose.
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)
    /**
     * Created with the test instance, so the backend exists before any model below is built.
     */
    private val app = StubSession()

    @After
    fun stop() = app.stop()

    @Test
    fun listLoadsTheUsersMessagesWhenTheModelOpens() {
        // Constructing the model is enough to start the load; no explicit call follows.
        val model = MessageListModel()
        app.await { model.messages.value.isNotEmpty() }
        // The ids are strings, and 4003 is not expected here because another test treats it as
        // another user's message.
        assertEquals(listOf("4001", "4002"), model.messages.value.map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun detailEffectLoadsTheMessageAndTheServerMarksItRead() {
        val model = MessageDetailModel()
        // The effect is a composable, so it only runs inside setContent. The messageId assertion
        // below shows it stores the id it was given on the model.
        compose.setContent { MessageDetailLoadEffect(model, "4001") }
        app.await { model.details.value.isNotEmpty() }
        assertEquals("云机到期提醒", model.details.value["title"])
        assertEquals("4001", model.messageId)
        val stored = app.backend.rows("messages").first { it["id"].asString == "4001" }
        // readTime is checked only for being non-empty, as written by the server when the detail
        // was fetched.
        assertTrue(stored["readTime"].asString.isNotEmpty())
    }

    @Test
    fun anotherUsersMessageIsRefusedWithTheServersMessage() {
        val model = MessageDetailModel()
        // The loader reads the id from the model, so the id is set before load() is called.
        model.messageId = "4003"
        // The loader shows its toast on the main thread, so it runs off it while the looper turns.
        val job = CoroutineScope(Dispatchers.IO).launch { MessageDetailLoader(model).load() }
        // The wait is on the job rather than on model state, because on refusal the details stay
        // empty.
        app.await { job.isCompleted }
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(model.details.value.isEmpty())
    }

    @Test
    fun expiredTokenClearsTheStoredSession() {
        // The test expects the backend to reject this token, and the model's load to turn that
        // rejection into a cleared session.
        currentAccount = "expired"
        getMmkv().putString(userKeyCacheKey, "expired")
        val model = MessageListModel()
        // Building the model triggers the load, and currentAccount turning null marks that the
        // rejection has been handled.
        app.await { currentAccount == null }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(getMmkv().decodeString(userKeyCacheKey))
        assertTrue(model.messages.value.isEmpty())
    }

    @Test
    fun aMessageTappedInTheListOpensItsDetailAndIsMarkedRead() {
        // The routes as NavRouteContent2 (MessageList) and NavRouteContent (MessageDetail/{id}) show them.
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "MessageList") {
                composable("MessageList") { MessageListScreen(nav) }
                // The {id} argument is read from the back-stack entry, and the !! asserts that it
                // is present.
                composable("MessageDetail/{id}") { MessageDetailScreen(nav, it.arguments!!.getString("id")!!) }
            }
        }
        // Idles the main looper on each poll until the message title appears in the list, for up
        // to 20 seconds.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasText("云机到期提醒")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("云机到期提醒").performClick()
        compose.onNodeWithText("消息详情").assertExists()
        // The wait accepts any readTime that is present and not JSON null, so a row holding an
        // explicit null does not count as read.
        app.await { app.backend.rows("messages").first { it["id"].asString == "4001" }["readTime"]?.isJsonNull == false }
    }
}
