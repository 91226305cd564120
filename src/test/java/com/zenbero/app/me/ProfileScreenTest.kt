/*
 * Builds a NavHostController by hand with three empty destinations, renders the profile content
 * with it, and checks that each password option opens its own route. No backend session is used,
 * since only navigation is checked.
 */
package com.zenbero.app.me

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.util.InvitationCodeScreen
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Route `profile` (older generation): the two ways of changing the password. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ProfileScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)

    @Test
    fun eachPasswordOptionOpensItsPage() {
        // Composable destinations are built from the provider's ComposeNavigator, so it is added
        // before the graph is set.
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "profile") {
            composable("profile") {}
            composable("OldPasswordChangePassword") {}
            // The code option's route carries isFindPassword as a path argument.
            composable("MobileCodeEditPassword/{isFindPassword}") {}
        }
        rule.setContent { InvitationCodeScreen.Content(nav) }
        rule.onNodeWithText("使用原密码修改").performClick()
        // runOnIdle reads the destination only after the click's navigation has settled.
        rule.runOnIdle { assertEquals("OldPasswordChangePassword", nav.currentDestination?.route) }
        rule.onNodeWithText("使用手机验证码修改").performClick()
        // The code option passes "0" as isFindPassword.
        rule.runOnIdle { assertEquals("0", nav.currentBackStackEntry?.arguments?.getString("isFindPassword")) }
    }
}
