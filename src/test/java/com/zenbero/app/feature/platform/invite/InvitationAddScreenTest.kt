/*
 * Drives the invitation-add screen through Compose test finders under Robolectric. An
 * InvitationAddViewModel is built on the StubSession's app state, repository and navigator, then
 * rendered with InvitationAddScreen. The test first taps activate with an empty field and expects
 * the refusal toast. It then picks the second system, types a code and activates. Success is
 * confirmed in the backend's coupons and devices rows. The invitee list must be loaded before
 * setContent, because the test indexes into it.
 */
package com.zenbero.app.feature.platform.invite

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.InvitationAddScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class InvitationAddScreenTest {
    /**
     * Not annotated itself: JUnit applies it only through the chain that withComposeHost builds
     * from it below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private fun coupon(code: String) = session.backend.rows("coupons").first { it["code"].asString == code }

    @Test
    fun redeemingAnActivationCodeThroughTheScreen() {
        val vm = InvitationAddViewModel(session.appState, session.repository, session.navigator)
        // Without this wait, vm.invitees.value[1] below could still be empty and throw.
        session.await { vm.invitees.value.isNotEmpty() }
        compose.setContent { InvitationAddScreen(rememberNavController(), vm) }

        // An empty field is refused before any request.
        compose.onNodeWithText("立即激活").performScrollTo().performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())

        // The second system: its roomName is the label the test taps, and its id must become the
        // new device's roomVersionId.
        val system = vm.invitees.value[1]
        compose.onNodeWithText(system.roomName).performScrollTo().performClick()
        // onNode requires exactly one matching node, so the screen must show a single text field
        // here.
        compose.onNode(hasSetTextAction()).performTextReplacement("ZB8K2M4N6P")
        compose.onNodeWithText("立即激活").performScrollTo().performClick()
        // The toast changing away from the empty-code message marks the end of the request,
        // whether it succeeded or failed; the next assertion tells which.
        session.await { ShadowToast.getTextOfLatestToast() != "请输入邀请码" }

        assertEquals("激活成功", ShadowToast.getTextOfLatestToast())
        // The coupon row is found by the bare code; its userId and deviceUserId record who
        // redeemed it and onto which device.
        val redeemed = coupon("ZB8K2M4N6P")
        assertEquals("1", redeemed["userId"].asString)
        // The device row is joined to the coupon through deviceUserId, which proves the activation
        // created or assigned that device.
        val device = session.backend.rows("devices").first { it["id"].asString == redeemed["deviceUserId"].asString }
        assertEquals(system.id, device["roomVersionId"].asString)
    }
}
