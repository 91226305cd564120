/*
 * Drives the cloud-setting UI (AuthButtonComposables.AuthButton over an EvvaViaViewModel) under
 * Robolectric and checks that user actions reach both the session's stored account and the view
 * model's state. Each test builds the view model from the shared StubSession's appState,
 * repository and navigator, sets the content, then alternates Compose actions with waitUntil
 * blocks that idle the main looper so work posted to the main thread gets to run. Results are read
 * back from the account JSON returned by session.account and from the view model's flows.
 */
package com.zenbero.app.feature.evvavia

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.catalog.SettingsItem
import app.compose.AuthButtonComposables
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudSettingScreenTest {
    /**
     * Not annotated as a rule itself; it is handed to withComposeHost, and the RuleChain that call
     * returns is the field JUnit applies.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * A function rather than a cached value, so every assertion reads the account as it is after
     * the preceding wait.
     */
    private fun account() = session.account("13800000001")

    @Test
    fun togglingASettingReachesTheServerAndTheStoredConfig() {
        val vm = EvvaViaViewModel(SavedStateHandle(), session.appState, session.repository, session.navigator)
        compose.setContent { AuthButtonComposables.AuthButton(vm) }
        // The seed account has the microphone on and the camera off.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.settingFlagsState.value[SettingsItem.MICROPHONE] == true }

        // Picks the switch by SettingsItem.CAMERA.ordinal, which holds only while the toggleable
        // nodes appear in enum order with nothing toggleable ahead of them.
        compose.onAllNodes(isToggleable())[SettingsItem.CAMERA.ordinal].performClick()

        // The app-side config is awaited before the account is read; per these assertions the
        // camera switch is stored as setting3, going from off to 1.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); session.appState.deviceConfig.value?.setting3 == 1 }
        assertEquals(1, account()["deviceSettings"].asJsonObject["setting3"].asInt)
        assertEquals(true, vm.settingFlagsState.value[SettingsItem.CAMERA])
    }

    @Test
    fun thePreviewSheetSendsQualityAndInterval() {
        val vm = EvvaViaViewModel(SavedStateHandle(), session.appState, session.repository, session.navigator)
        compose.setContent { AuthButtonComposables.AuthButton(vm) }

        // Scrolled to first because the entry may lie outside the visible area, where a click
        // would not reach it.
        compose.onNodeWithText("预览图设置").performScrollTo().performClick()
        compose.onNodeWithText("高清").performClick()
        compose.onNodeWithText("10秒").performClick()
        compose.onNodeWithText("确定").performClick()

        // The "preview" object appears on the account only after the confirm click; the two
        // choices above are expected to arrive as imageQuality 1 and screenshotsRate 10.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); account().has("preview") }
        val preview = account()["preview"].asJsonObject
        assertEquals(1, preview["imageQuality"].asInt)
        assertEquals(10, preview["screenshotsRate"].asInt)
        // The sheet closing is checked last, after the values have reached the account.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); !vm.previewSheetVisible.value }
    }
}
