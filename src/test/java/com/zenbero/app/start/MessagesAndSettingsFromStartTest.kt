/*
 * Drives MainActivity under Robolectric against a BackendStub backend, using the StartDriver
 * helpers signIn, await and until. Each test signs in with the default phone and password, then
 * acts on the home notices, the account switch or the transparency choice. Each test confirms the
 * result from the backend's notices table, the latest toast or the texts left on screen. The
 * backend is created with each test instance and stopped after each test, so no test sees
 * another's changes.
 */
package com.zenbero.app.start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Home notices and the settings page's account switch and transparency, reached from the app's start.
 * The notice rotation waits 500 ms on the main looper's clock: the waits here move it 10 ms a turn.
 */
@RunWith(AndroidJUnit4::class)
class MessagesAndSettingsFromStartTest {
    /**
     * Port 0 lets the OS choose a free port, and start builds new state from seed.json (the
     * stub.seed property, or stubs/backend/seed.json found by walking up from the working
     * directory).
     */
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    /** The Me tab's settings icon (after the notices icon). */
    private fun openSettings() = rule.onAllNodes(hasClickAction())[1].performClick()

    @Test
    fun theHomeNoticeIsMarkedReadAndTheNextOneShown() {
        rule.signIn(backend)
        rule.onNodeWithText("首页").performClick()
        // The tick of 10 ms a turn is what lets the notice rotation's looper delay elapse while
        // waiting.
        rule.await("系统维护通知", 10)
        rule.onNodeWithText("我知道了").performClick()
        rule.await("新人专享", 10)
        // rows gives a copy taken now, so it reflects the read mark only if the dismissal has
        // already reached notice/markAsRead.
        val notice = backend.rows("notices").first { it["noticeId"].asString == "9001" }
        // markNotice keys readBy by the signed-in account's id, so "1" is the id of the default
        // phone's account.
        assertTrue(notice["readBy"].asJsonObject.has("1"))
    }

    @Test
    fun switchingToTheSavedAccountSignsItInAgain() {
        rule.signIn(backend)
        openSettings()
        // await gives back the text it waited for, so the click happens only once the entry is on
        // screen.
        rule.onNodeWithText(rule.await("切换账号", 10)).performClick()
        rule.onNodeWithText(rule.await("13800000001", 10)).performClick()
        // Success here shows only as a toast, so the wait polls ShadowToast rather than the screen
        // texts.
        rule.until(10) { ShadowToast.getTextOfLatestToast() == "登录成功" }
    }

    @Test
    fun theChosenTransparencyShowsOnTheSettingsPage() {
        rule.signIn(backend)
        openSettings()
        rule.onNodeWithText(rule.await("悬浮球透明度", 10)).performClick()
        rule.onNodeWithText(rule.await("半透明", 10)).performClick()
        // The back press must go through the dispatcher on the UI thread to leave the picker.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.await("半透明", 10)
        // One copy of the label means a single transparency row is on screen after going back.
        assertEquals(1, rule.texts().count { it == "悬浮球透明度" })
    }
}
