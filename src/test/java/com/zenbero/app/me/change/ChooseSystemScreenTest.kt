/*
 * Shows ChooseSystemScreen for spec 101 on a hand-built NavHostController with a replace route
 * under it. The result is read from the replace entry's savedStateHandle under selectSystem. One
 * test picks a version and its package and expects the returned map and a popped stack. The other
 * ticks a package under one version and then switches versions; it expects a toast and no result.
 */
package com.zenbero.app.me.change

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.ChooseSystemScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ChooseSystemScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /** Opens ChooseSytem/101 over replace, whose saved state gets the result. */
    private fun open(): NavHostController {
        // A bare NavHostController needs a ViewModelStore and a ComposeNavigator before a graph of
        // composable routes can be set on it.
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.setViewModelStore(ViewModelStore())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "replace") {
            composable("replace") {}
            composable("ChooseSytem/{specId}") {}
        }
        // Navigating to ChooseSytem/101 leaves replace below it, which the tests read back as
        // previousBackStackEntry.
        nav.navigate("ChooseSytem/101")
        // The model is built from the session's appState, repository and navigator.
        val model = ChooseSytemModel(session.appState, session.repository, session.navigator)
        rule.setContent { ChooseSystemScreen(nav, "101", model) }
        return nav
    }

    @Test
    fun theChosenPackageOfTheChosenVersionGoesBackAsSelectSystem() {
        val nav = open()
        val replace = nav.previousBackStackEntry!!

        // Android 12 (the second version of spec 101), then its package.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("安卓12")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("安卓12").performClick()
        // Waits until exactly one 免费更换 node exists, which is the package list for the version just
        // clicked.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("免费更换")).fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText("免费更换").performClick()
        rule.onNodeWithText("确定").performClick()

        val result = replace.savedStateHandle.get<Map<String, Any?>>("selectSystem")!!
        assertEquals("101", result["deviceSpecId"])
        // roomVersion carries the version's display name "Android 12", while mRoomVersionId
        // carries its id "12".
        assertEquals("Android 12", result["roomVersion"])
        assertEquals("12", result["mRoomVersionId"])
        // The screen pops itself after writing the result, so replace is the current destination
        // again.
        assertEquals("replace", nav.currentDestination?.route)
    }

    @Test
    fun aPackageTickedUnderAnotherVersionIsNotSentBack() {
        val nav = open()
        val replace = nav.previousBackStackEntry!!
        // Android 10's package, then Android 12 with nothing ticked under it.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("免费更换")).fetchSemanticsNodes().size == 1 }
        // No version is clicked before this, so the package ticked here belongs to the version
        // shown on opening.
        rule.onNodeWithText("免费更换").performClick()
        rule.onNodeWithText("安卓12").performClick()
        rule.onNodeWithText("确定").performClick()
        // Idling the looper lets the posted toast arrive before it is read.
        ShadowLooper.idleMainLooper()

        assertEquals("请选择更换的套餐", ShadowToast.getTextOfLatestToast())
        assertNull(replace.savedStateHandle.get<Map<String, Any?>>("selectSystem"))
    }
}
