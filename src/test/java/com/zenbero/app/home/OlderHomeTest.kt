package com.zenbero.app.home

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.getMmkv
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The older home (route home) on its own: its grid's effects run first in their JVM. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderHomeTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun theGridSelectsTheTilesItShows() {
        getMmkv().putInt("selectDisplayModeTypeKey", 1)
        val m = HomePageModel(session.repository)
        compose.setContent { HomeScreen(rememberNavController(), m) }
        session.await { m.groupsState.value.size == 4 }
        // The shown tiles become the selection whose screenshots are fetched; the grid is laid out
        // (waitForIdle) before each look.
        session.await { compose.waitForIdle(); m.selectedIndexesFlow.value == listOf(0, 1, 2, 3) }
    }
}
