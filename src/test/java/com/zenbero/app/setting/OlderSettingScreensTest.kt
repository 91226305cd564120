package com.zenbero.app.setting

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.SphereAlphaScreen
import com.tencent.mmkv.MMKV
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.getMmkv
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderSettingScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withComposeHost(compose)

    @Test
    fun choosingATransparencyOnTheSphereAlphaPageStoresItsIndex() {
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        compose.setContent { SphereAlphaScreen(rememberNavController(), null) }
        compose.onNodeWithText(SettingDefaults.alphaOptions[2]).performClick()
        assertEquals(2, getMmkv().getInt("SphereAlphaModelCacheAlphaKey", 0))
    }
}
