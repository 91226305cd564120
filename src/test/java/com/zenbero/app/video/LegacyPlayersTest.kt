/*
 * Launches each older player activity with Robolectric, giving it the Intent extras it reads, and
 * waits with session.await until its SDK object's toString reports connected=true. Each test then
 * clicks one control and checks the key the SDK last recorded, the backend's devices table or the
 * account's saved device settings. The init block finishes SDK start-up and loads the display
 * settings before any player is built, and waits for NNApplication.sdkReady. The two
 * VideoPlayActivity classes differ: the one in the view package takes a serialized DeviceEntity,
 * the other takes token and user extras.
 */
package com.zenbero.app.video

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.zenbero.app.NNApplication
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.me.DeviceSettingLoader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder

/** The older players, launched with the extras their Intents carry: each connects its phone and sends its actions on. */
@RunWith(AndroidJUnit4::class)
class LegacyPlayersTest {
    private val session = StubSession()
    /**
     * rows returns a copy, so this row keeps its seeded values; counters changed later must be
     * read again from the backend.
     */
    private val phone = session.backend.rows("devices").single { it["id"].asString == "1001" }

    init {
        // The privacy terms are accepted (SDK start-up) and the home screen has loaded the display settings.
        ApplicationProvider.getApplicationContext<NNApplication>().initSdk()
        // runBlocking holds the test thread until the settings have loaded.
        runBlocking { DeviceSettingLoader.load(null) }
        session.await { NNApplication.sdkReady }
    }

    @After
    fun stop() = session.stop()

    /**
     * serverToken and mUuid are taken from the seeded phone's cloudAuth and userId.
     */
    private fun intent(player: Class<*>) = Intent(ApplicationProvider.getApplicationContext(), player)
        .putExtra("serverToken", phone["cloudAuth"].asString).putExtra("mUuid", phone["userId"].asString)

    /**
     * Reads the default account's deviceSettings value for key as an int, from a fresh copy of the
     * accounts table.
     */
    private fun accountSetting(key: String) = session.backend.rows("accounts")
        .single { it["phone"].asString == "13800000001" }["deviceSettings"].asJsonObject[key].asInt

    @Test
    fun videoPlay2ConnectsAndRebootsItsPhone() {
        val data = Gson().toJson(mapOf("id" to "1001", "nick" to "挂机一号", "cloudDev" to phone["cloudDev"].asString))
        // The device JSON is URL-encoded before it goes in the deviceData extra.
        val player = Robolectric.buildActivity(VideoPlay2Activity::class.java,
            intent(VideoPlay2Activity::class.java).putExtra("deviceData", URLEncoder.encode(data, "UTF-8"))).setup().get()
        session.await { player.sdk.toString().contains("connected=true") }
        player.findViewById<View>(R.id.home_btn)!!.performClick()
        // The check is on the key value the SDK last recorded, read from its toString.
        assertTrue(player.sdk.toString().contains("lastKey=172"))
        // The reboot names the open phone from its group's device list.
        session.await { player.viewModel.devices.any { it.id == "1001" } }
        player.findViewById<View>(R.id.iv_video_reset)!!.performClick()
        // tv_commit is the confirm button of the reboot dialog just shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit)!!.performClick()
        // The player closes itself after the reboot, so finishing marks the request as done.
        session.await { player.isFinishing }
        assertEquals(1, session.backend.rows("devices").single { it["id"].asString == "1001" }["rebootCount"].asInt)
    }

    @Test
    fun videoPlayConnectsAndSavesTheQuality() {
        val device = DeviceEntity(id = "1001", nick = "挂机一号", userId = phone["userId"].asString,
            cloudAuth = phone["cloudAuth"].asString, cloudDev = phone["cloudDev"].asString)
        val player = Robolectric.buildActivity(com.zenbero.app.video.view.VideoPlayActivity::class.java,
            Intent().putExtra("deviceData", DeviceJsonUtils.toJson(device))).setup().get()
        session.await { player.bgsSdk.toString().contains("connected=true") }
        player.findViewById<View>(R.id.ll_video_definition)!!.performClick()
        // The quality choices are in a popup window, reached through the latest one the
        // application recorded.
        shadowOf(player.application).latestPopupWindow.contentView.findViewById<View>(R.id.tv_control_standard)!!.performClick()
        session.await { player.bgsSdk.toString().contains("stream=480x854") }
        // Choosing standard quality is saved to the account's setting13 on the backend.
        assertEquals(1, accountSetting("setting13"))
    }

    @Test
    fun javaPlayerConnectsAndSendsItsKeys() {
        // Unqualified, this is the VideoPlayActivity in com.zenbero.app.video, not the one in its
        // view package.
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, intent(VideoPlayActivity::class.java)).setup().get()
        session.await { player.sdk.toString().contains("connected=true") }
        player.findViewById<View>(R.id.btn_vol_up)!!.performClick()
        assertTrue(player.sdk.toString().contains("lastKey=139"))
    }
}
