package com.zenbero.app.start

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenbero.app.R
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.video.view.VePhoneActivity
import com.volcengine.phone.VePhoneEngine
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** A cloud phone opened from the home list after sign-in: the session connects (keys, keyboard, mic, clipboard, reboot) or shows the refusal. */
@RunWith(AndroidJUnit4::class)
class CloudPhoneFromStartTest {
    private lateinit var backend: BackendStub

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun phoneTappedOnTheHomeListConnectsAndTakesKeysAndReboot() {
        signIn()
        val phone = open("挂机一号")
        rule.until { phone.bgsSdk?.toString().orEmpty().contains("connected=true") }
        assertEquals("挂机一号", phone.currentDevice?.nick)

        phone.findViewById<View>(R.id.back_btn)!!.performClick()
        assert(phone.bgsSdk.toString().contains("lastKey=158"))
        // setting8 (使用本地手机输入法输入) is on: the phone's own keyboard is off.
        assert(phone.bgsSdk.toString().contains("remoteKeyboard=false"))
        // The session collects the microphone (setting2): asked with 104, granted, the mic opens.
        rule.until { shadowOf(phone).lastRequestedPermission?.requestCode == 104 }
        shadowOf(phone.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        phone.onRequestPermissionsResult(104, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        assert(phone.bgsSdk.toString().contains("mic=true camera=false"))
        // The reboot names the phone from the session's device list, which loads after the connection.
        rule.until { phone.viewModel.pendingDevices.any { it.id == phone.viewModel.veTicket } }
        phone.findViewById<View>(R.id.iv_video_reset)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit)!!.performClick()
        rule.until { reboots("1001") == 1 }
    }

    @Test
    fun clipboardGoesToThePhoneOnResumeAndComesBack() {
        signIn()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "本机文字"))
        val phone = open("挂机一号")
        rule.until { phone.bgsSdk?.toString().orEmpty().contains("connected=true") }
        shadowOf(phone.mainLooper).idleFor(Duration.ofSeconds(1))
        assert(phone.bgsSdk.toString().contains("clipboard=本机文字"))
        phone.bgsSdk!!.copyOnPhone("云机文字")
        rule.until { clipboard.primaryClip?.getItemAt(0)?.text == "云机文字" }
        phone.finish()

        // The Volcengine phone gets it through the engine's clipboard service, with the local keyboard.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        val ve = open("旗舰三号")
        rule.until { VePhoneEngine.getInstance().debugData.startsWith("status=3") }
        shadowOf(ve.mainLooper).idleFor(Duration.ofSeconds(1))
        assert(VePhoneEngine.getInstance().debugData.contains("localKeyboard=true clipboard=云机文字"))
    }

    @Test
    fun refusedConnectionsShowTheErrorDialog() {
        // 游戏二号's cloudAuth is not one the SDK accepts; the server's STS credentials are expired on arrival.
        signIn { seed ->
            seed.getAsJsonArray("devices").map { it.asJsonObject }.single { it["id"].asString == "1002" }
                .addProperty("cloudAuth", "0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9")
            seed.getAsJsonObject("settings").addProperty("volcStsSeconds", "0")
        }
        val phone = open("游戏二号")
        rule.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("cloudAuth rejected,code:2002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rule.until { phone.isFinishing }

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        ShadowAlertDialog.reset()
        open("旗舰三号")
        rule.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("连接已断开,code:10003", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    private fun signIn(seed: (JsonObject) -> Unit = {}) {
        val json = JsonParser.parseString(listOf("stubs/backend/seed.json", "../stubs/backend/seed.json").map(::File).first { it.exists() }.readText()).asJsonObject
        backend = BackendStub.start(0, json.also(seed).toString())
        rule.signIn(backend)
        rule.onNodeWithText("首页").performClick()
    }

    /** The phone's card on the home list opens its page; its preview enters the phone. */
    private fun open(nick: String): VePhoneActivity {
        rule.await("全部设备(4)")
        // The group count can come before the device list; the first card shows once the list is in.
        rule.await("挂机一号")
        // The home cards are pages of a pager inside the tabs' pager: turn to the phone's card.
        var page = 0
        while (nick !in rule.texts()) rule.onAllNodes(hasScrollToNodeAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performScrollToIndex(++page)
        rule.onAllNodes(hasClickAction() and hasAnyDescendant(hasText(rule.await(nick))), useUnmergedTree = true)[0].performClick()
        rule.click("点击进入云手机")
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        // An activity's own display (VePhoneActivity measures it) needs Robolectric's activity contexts.
        System.setProperty("robolectric.createActivityContexts", "true")
        return Robolectric.buildActivity(VePhoneActivity::class.java, intent).setup().get()
    }

    private fun reboots(id: String) = backend.rows("devices").single { it["id"].asString == id }["rebootCount"].asInt
}
