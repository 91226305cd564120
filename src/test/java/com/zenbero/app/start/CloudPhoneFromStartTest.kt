package com.zenbero.app.start

import android.preference.PreferenceManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.R
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.video.view.VePhoneActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A cloud phone opened from the home list after sign-in: the session connects and its keys and reboot work. */
@RunWith(AndroidJUnit4::class)
class CloudPhoneFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun phoneTappedOnTheHomeListConnectsAndTakesKeysAndReboot() {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("我的")).performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("abc12345")
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        await("用户名：13800000001")
        rule.onNodeWithText("首页").performClick()
        // The card opens the phone's page; its preview enters the phone.
        rule.onAllNodes(hasClickAction() and hasAnyDescendant(hasText(await("挂机一号"))), useUnmergedTree = true)[0].performClick()
        rule.onNodeWithText(await("点击进入云手机")).performClick()
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        // An activity's own display (VePhoneActivity measures it) needs Robolectric's activity contexts.
        System.setProperty("robolectric.createActivityContexts", "true")
        val phone = Robolectric.buildActivity(VePhoneActivity::class.java, intent).setup().get()
        until { phone.bgsSdk?.toString().orEmpty().contains("connected=true") }
        assertEquals("挂机一号", phone.currentDevice?.nick)

        phone.findViewById<View>(R.id.back_btn)!!.performClick()
        assert(phone.bgsSdk.toString().contains("lastKey=158"))
        // The reboot names the phone from the session's device list, which loads after the connection.
        until { phone.viewModel.pendingDevices.any { it.id == phone.viewModel.veTicket } }
        phone.findViewById<View>(R.id.iv_video_reset)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit)!!.performClick()
        until { reboots("1001") == 1 }
    }

    private fun reboots(id: String) = backend.table("devices").map { it.asJsonObject }.single { it["id"].asString == id }["rebootCount"].asInt

    private fun until(ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!ok()) {
            check(System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun await(text: String): String {
        until { texts().any { it == text } }
        return text
    }

    private fun texts() = rule.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
