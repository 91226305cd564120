/*
 * Renders the older settings screens in a compose host and checks what each one changes. The
 * transparency page writes the chosen index to MMKV, and the parameter page lists specs from a
 * loaded tree. A toggle on the cloud phone page is saved on the server, the settings page clears
 * the cache and logs out, and the about page offers an update and downloads it. Tests that need
 * the backend run inside withSession, which stops the StubSession even when the block throws.
 */
package com.zenbero.app.setting

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AirMobileSettingScreen
import app.ui.SphereAlphaScreen
import app.ui.SystemParameterScreen
import com.tencent.mmkv.MMKV
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.getMmkv
import com.zenbero.app.me.AirMobileSettingModel
import com.zenbero.app.me.change.SystemParameterDescriptionModel
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderSettingScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withComposeHost(compose)

    private fun withSession(block: (StubSession) -> Unit) {
        val session = StubSession()
        try { block(session) } finally { session.stop() }
    }

    @Test
    fun choosingATransparencyOnTheSphereAlphaPageStoresItsIndex() {
        // No session is created here, so MMKV must be initialised before the screen reads or
        // writes it.
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        compose.setContent { SphereAlphaScreen(rememberNavController(), null) }
        compose.onNodeWithText(SettingDefaults.alphaOptions[2]).performClick()
        // This is the same key AppSettingTest seeds. Choosing index 2 makes the test fail on a
        // missing write, which the default of 0 could not do.
        assertEquals(2, getMmkv().getInt("SphereAlphaModelCacheAlphaKey", 0))
    }

    @Test
    fun parameterDescriptionListsTheSpecsOfTheReplaceTree() = withSession { session ->
        val model = SystemParameterDescriptionModel()
        // The tree is loaded before composing, so the screen renders with data already present.
        session.await { model.treeList.value.isNotEmpty() }
        compose.setContent { SystemParameterScreen(rememberNavController(), model) }
        // The label is matched as a substring because it holds more text around "G运存". onFirst is
        // used because several specs can contain that text.
        compose.onAllNodesWithText("G运存", substring = true).onFirst().assertExists()
    }

    @Test
    fun cloudPhoneSettingSwitchIsStoredOnTheServer() = withSession { session ->
        val model = AirMobileSettingModel()
        compose.setContent { AirMobileSettingScreen(rememberNavController(), model) }
        // The third toggle corresponds to setting4 on the server and to checkedStates[0][2] in the
        // model.
        compose.onAllNodes(isToggleable())[2].performClick()
        // runBlocking inside the wait polls the device config until setting4 reads 1.
        session.await { runBlocking { session.api.deviceConfig().data!!.setting4 } == 1 }
        assertEquals(true, model.checkedStates[0][2])
    }

    @Test
    fun appSettingClearsTheCacheAndLogsOut() = withSession { session ->
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // 2048 bytes show as "2.00 KB" once the screen has measured the cache, and after clearing
        // the label must read "0 B".
        File(context.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        compose.setContent { SettingScreen(rememberNavController()) }
        session.await { compose.onAllNodesWithText("2.00 KB").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("清除缓存").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.onNodeWithText("0 B").assertExists()
        compose.onNodeWithText("退出登录").performClick()
        compose.onNodeWithText("是否退出登录").assertExists()
        compose.onNodeWithText("确定").performClick()
        // Confirming logout clears the in-memory account straight away, so it is checked without a
        // wait.
        assertNull(currentAccount)
    }

    @Test
    fun aboutUsVersionTapOffersTheUpdateAndDownloadsIt() = withSession { session ->
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // An installed version of 0.9 is older than the configured one, so the check offers an
        // update.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "0.9"
        val model = AboutUsModel()
        compose.setContent { AboutUsScreen(rememberNavController(), model) }
        // The version label is the tap target that starts the update check.
        compose.onNodeWithText("0.9").performClick()
        session.await { model.showUpdateDialog.value }
        val apk = ByteArray(4096) { it.toByte() }
        val url = model.getConfigMap()["app.update.url"] as String
        // PUTs 4096 known bytes to the update URL, so the download that follows has content to
        // compare.
        OkHttpClient().newCall(Request.Builder().url(url).put(apk.toRequestBody()).build()).execute().close()
        compose.onNodeWithText("立即更新").performClick()
        // The wait ends when configState reads 200, and only then is the file compared.
        session.await { model.configState.intValue == 200 }
        // The download lands as exampleapp.apk in the app's external files directory and must
        // match the uploaded bytes exactly.
        assertArrayEquals(apk, File(context.getExternalFilesDir(null), "exampleapp.apk").readBytes())
    }
}
