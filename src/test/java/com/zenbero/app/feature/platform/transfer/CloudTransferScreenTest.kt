/*
 * Renders CloudTransferScreen with a CloudTransferViewModel whose items are set directly. It then
 * fills the receiver account and security-code fields and taps the transfer button twice. The
 * first tap, without the agreement toggle, must be refused with device 1003 still owned by account
 * "1". The second, after toggling, must hand the device to account "2". The init block registers
 * ComponentActivity with the shadow package manager, so the compose rule has an activity to start.
 */
package com.zenbero.app.feature.platform.transfer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.util.CloudTransferScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class CloudTransferScreenTest {
    /**
     * Init blocks and property initializers run in declaration order, so this registration happens
     * before the compose rule is created, and long before JUnit starts it.
     */
    init {
        // No host for a bare composable in the app's manifest: register ComponentActivity as the launcher.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = ComponentName(context, ComponentActivity::class.java)
        shadowOf(context.packageManager).run {
            addActivityIfNotPresent(activity)
            // A MAIN/LAUNCHER intent filter lets the registered activity be resolved as a
            // launchable entry.
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @get:Rule
    val compose = createComposeRule()
    private val session = StubSession()
    /**
     * Created with the test instance, so a new view model and session exist for each test method.
     */
    private val vm = CloudTransferViewModel(session.appState, session.repository, session.navigator)

    @After
    fun stop() = session.stop()

    private fun owner() = session.backend.rows("devices").single { it["id"].asString == "1003" }["userId"].asString

    @Test
    fun transferringAPhoneThroughTheScreen() {
        // Phone 1003 came back from the device picker.
        vm.items.value = listOf("1003")
        compose.setContent { CloudTransferScreen(rememberNavController(), vm) }
        // Index order follows the layout: the first text field takes the receiver's account and
        // the second the security code.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000002")
        fields[1].performTextReplacement("123456")

        compose.onNodeWithText("确定转移").performClick()
        // Asserted without waiting, so the missing-agreement refusal must be synchronous; the
        // owner is still "1", which shows nothing was sent.
        assertEquals("请仔细阅读并同意转移协议", ShadowToast.getTextOfLatestToast())
        assertEquals("1", owner())

        // onNode requires the agreement checkbox to be the only toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("确定转移").performClick()
        // The toast changing away from the refusal marks the end of the transfer request.
        session.await { ShadowToast.getTextOfLatestToast() != "请仔细阅读并同意转移协议" }
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast())
        assertEquals("2", owner())
    }
}
