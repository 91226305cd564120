package com.zenbero.app.start

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.R
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.video.view.VePhoneActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Customer service (在线客服) from the app's start: the Me tab and the cloud-phone player; the common-problems page. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerServiceFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun opened() = ShadowLog.getLogsForTag("Unicorn").map { it.msg }

    /** Terms accepted, the Me tab's 在线客服 leads a signed-out user to the login page; signed in there. */
    private fun startAndSignIn() {
        rule.start(backend)
        rule.click("我的")
        rule.onNodeWithText(rule.await("在线客服")).performScrollTo().performClick()
        rule.await("忘记密码")
        assertTrue(opened().isEmpty())
        rule.logIn(backend)
    }

    @Test
    fun meTabOpensCustomerServiceOnceSignedIn() {
        startAndSignIn()
        rule.onNodeWithText("在线客服").performScrollTo().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("openServiceActivity: 示例客服"), opened())
    }

    @Test
    fun playerOpensCustomerService() {
        startAndSignIn()
        rule.onNodeWithText("首页").performClick()
        rule.click("挂机一号")
        rule.click("进入设备")
        val started = shadowOf(rule.activity).nextStartedActivity
        // The player's display size needs an activity context (a real window).
        System.setProperty("robolectric.createActivityContexts", "true")
        val player = Robolectric.buildActivity(VePhoneActivity::class.java, started).setup().get()
        // Both cloud-phone SDKs are ready after the terms: the player stays open.
        assertTrue(!player.isFinishing)
        player.findViewById<android.view.View>(R.id.ll_professional_customer)!!.performClick()
        assertEquals(listOf("openServiceActivity: 示例客服"), opened())
    }

    /** CommonProblem (no built page links to it: opened through the app's navigator): the header, then 100 rows. */
    @Test
    fun commonProblemsListsTheProblemsUnderTheSearch() {
        rule.start(backend)
        rule.open("CommonProblem")
        rule.await("热门搜索")
        rule.await("问题1")
        // 搜索 runs NoOpAction as written: the keyword stays typed and the list is the same.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("登录")
        rule.onNodeWithText("搜索").performClick()
        rule.onNode(hasScrollAction()).performScrollToIndex(100)
        rule.await("问题100")
    }
}
