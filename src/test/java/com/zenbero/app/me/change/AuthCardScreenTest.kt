/*
 * Runs AuthCardScreen inside a small NavHost whose second route only prints the spec id, so the
 * test can see which spec the package-type row opens. Results from other pages are written
 * straight into the current entry's savedStateHandle under selectDevices and selectSystem. The
 * final commit is checked against the backend's replacements rows.
 */
package com.zenbero.app.me.change

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.AuthCardComposables
import com.zenbero.app.feature.platform.StubSession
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
@Config(application = android.app.Application::class, qualifiers = "w360dp-h800dp")
class AuthCardScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    // The older replace page (DeviceReplacement) with the phone SelectDevices hands back: its spec opens ChooseSytem, then the commit.
    @Test
    fun replacingThePickedPhoneThroughTheOlderPage() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, "DeviceReplacement") {
                composable("DeviceReplacement") { AuthCardComposables.AuthCardScreen(nav) }
                composable("ChooseSytem/{specId}") { Text("spec " + it.arguments?.getString("specId")) }
            }
        }
        // runOnIdle writes the result while composition is idle; the screen reads selectDevices
        // from its own entry, and the device's specId 103 is what the package-type click passes
        // on.
        compose.runOnIdle { nav.currentBackStackEntry!!.savedStateHandle["selectDevices"] = listOf(mapOf("id" to "1003", "nick" to "旗舰三号", "specId" to "103")) }
        compose.onNodeWithText("旗舰三号").assertIsDisplayed()
        compose.onNodeWithText("套餐类型").performClick()
        compose.onNodeWithText("spec 103").assertIsDisplayed()

        compose.runOnIdle {
            // Popping first returns to DeviceReplacement, so selectSystem lands on the entry the
            // screen reads.
            nav.popBackStack()
            nav.currentBackStackEntry!!.savedStateHandle["selectSystem"] = mapOf("deviceSpecId" to "103", "mRoomVersionId" to "13", "vipName" to "旗舰版")
        }
        compose.onNodeWithText("软件异常").performClick()
        compose.onNodeWithText("确定更换").performClick()
        // 确定 confirms the dialog that 确定更换 opened; the toast awaited next appears only after this
        // confirmation.
        compose.onNodeWithText("确定").performClick()
        session.await { ShadowToast.getTextOfLatestToast() == "更换成功" }
        // single fails if the commit wrote no row for device 1003, or more than one.
        assertEquals("软件异常", session.backend.rows("replacements").single { it["deviceId"].asString == "1003" }["reason"].asString)
    }
}
