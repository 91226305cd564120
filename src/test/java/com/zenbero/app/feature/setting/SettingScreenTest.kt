/*
 * Drives SettingScreen with a SettingViewModel over a StubSession for four flows: update check and
 * APK download, a download that fails after the backend stops, cache clearing, and logout. The
 * update tests lower the package's versionName to "0.9", so the configured release 1.0.0 is
 * offered as new. Download progress is observed through vm.statusCode: 200 when finished and -200
 * when the server cannot be reached. The installer launch is read from the shadow context's
 * started activities.
 */
package com.zenbero.app.feature.setting

import android.content.Intent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.feature.setting.view.SettingScreen
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SettingScreenTest {
    /**
     * Not annotated itself: it runs as part of the chain that withComposeHost builds from it.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules = withComposeHost(compose)
    private val session = StubSession()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = session.stop()

    /**
     * Each test calls this once; the view model is returned so tests can wait on its flows.
     */
    private fun show(): SettingViewModel {
        val vm = SettingViewModel(session.appState, session.repository, session.navigator)
        compose.setContent { SettingScreen(rememberNavController(), vm) }
        return vm
    }

    @Test
    fun checkUpdateOffersTheNewVersionAndDownloadsTheApkWithProgress() {
        // Edits the shadow package info in place, so the app reads its own version as 0.9.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "0.9"
        // 300,000 bytes cycling through 65..90: byte 0 is 65, byte 25 is 90, byte 26 is 65 again,
        // so the saved file can be compared byte for byte.
        val apk = ByteArray(300_000) { (65 + it % 26).toByte() }
        val vm = show()

        compose.onNodeWithText("检查更新").performClick()
        // notification turns true once the update check has returned and the new-version prompt
        // can show.
        session.await { vm.notification.value }
        compose.onNodeWithText("发现新版本 1.0.0").assertExists()
        // The release the config names, in the stand-in's object store.
        OkHttpClient().newCall(Request.Builder().url(vm.appVersion.value.appUpdateUrl!!).put(apk.toRequestBody()).build()).execute().close()
        compose.onNodeWithText("立即更新").performClick()
        // 200 is set just before the finished download opens the installer.
        session.await { vm.statusCode.value == 200 && shadowOf(context).peekNextStartedActivity() != null }

        // The download is written as exampleapp.apk in the app's external files dir and must match
        // the uploaded bytes exactly.
        assertArrayEquals(apk, File(context.getExternalFilesDir(null), "exampleapp.apk").readBytes())
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        compose.onNodeWithText("立即安装").assertExists()
    }

    @Test
    fun aDownloadThatCannotReachTheServerOffersARetry() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "0.9"
        val vm = show()
        compose.onNodeWithText("检查更新").performClick()
        session.await { vm.notification.value }
        // Stopping the backend after the check but before the tap makes the download request fail.
        session.backend.stop()
        compose.onNodeWithText("立即更新").performClick()
        // -200 is the status for a failed download, and it switches the button to the retry label.
        session.await { vm.statusCode.value == -200 }
        compose.onNodeWithText("下载失败，重试").assertExists()
    }

    @Test
    fun clearingTheCacheEmptiesItAndShowsTheNewSize() {
        // 2048 bytes = 2048 / 1024 = 2.00 KB, the size the screen must report.
        File(context.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        val vm = show()
        // The cache size is computed after show(), so it is awaited rather than read at once.
        session.await { vm.cacheSize.value == "2.00 KB" }

        compose.onNodeWithText("清除缓存").performClick()
        compose.onNodeWithText("缓存大小:2.00 KB").assertExists()
        compose.onNodeWithText("确定").performClick()

        assertFalse(File(context.cacheDir, "page.bin").exists())
        // Cleared synchronously by the confirm tap: the file and the shown size are checked
        // without waiting.
        assertEquals("0 B", vm.cacheSize.value)
    }

    @Test
    fun logoutAfterConfirmClearsTheSession() {
        show()
        compose.onNodeWithText("退出登录").performClick()
        compose.onNodeWithText("是否退出登录").assertExists()
        compose.onNodeWithText("确定").performClick()
        // Logout finishes asynchronously; currentAccount is checked only after loggedIn drops.
        session.await { !session.appState.loggedIn.value }
        assertNull(currentAccount)
    }
}
