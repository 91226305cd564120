/*
 * Checks the settings logic without any UI. The installed versionName is set through Robolectric's
 * package manager, and then the version check, the settings-row click, the reset action and the
 * cache-size loader are invoked directly on their models. The remote config is expected to report
 * version 1.0.0 and an update URL. That makes 0.9 and 0.9.5 older, while 1.0 must compare as
 * equal.
 */
package com.zenbero.app.setting

import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.getMmkv
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AppSettingTest {
    private val app = StubSession(phone = null)

    @After
    fun stop() = app.stop()

    private fun installedVersion(name: String) {
        // Writes straight into Robolectric's stored PackageInfo for this app, so later package
        // lookups report the given versionName.
        shadowOf(app.context.packageManager).getInternalMutablePackageInfo(app.context.packageName).versionName = name
    }

    @Test
    fun aboutUsVersionTapOffersTheNewerVersionFromConfigList() {
        installedVersion("0.9")
        val model = AboutUsModel()
        // runBlocking waits for the check to finish, so the model state can be asserted at once.
        runBlocking { VersionCheckCoroutine(model, app.context).invoke() }
        assertTrue(model.showUpdateDialog.value)
        assertTrue((model.config.value["app.update.url"] as String).endsWith("zenbero-drive/release/app-release.apk"))
    }

    @Test
    fun sameVersionSaysItIsTheLatest() {
        installedVersion("1.0")
        val model = AboutUsModel()
        runBlocking { VersionCheckCoroutine(model, app.context).invoke() }
        assertFalse(model.showUpdateDialog.value)
        assertEquals("已经是最新版", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkUpdateRowFlagsTheUpdateDialog() {
        installedVersion("0.9.5")
        val model = AppSettingModel()
        // Section 0, item 1 is the check-update row. The click starts its work asynchronously,
        // hence the wait that follows.
        SettingItemClickAction(0, 1, model, app.context, NavController(app.context)).invoke()
        app.await { model.enableAutoUpdate.value }
        assertEquals("1.0.0", model.remoteConfig.value["app.version"])
        // Resetting with 2 clears the same flag that the check-update row set.
        ResetSettingAction(model, 2).invoke()
        assertFalse(model.enableAutoUpdate.value)
    }

    @Test
    fun clearCacheRowOpensTheDialogOnlyWhenTheCacheHoldsSomething() {
        val model = AppSettingModel()
        // Both cache directories are emptied, so the first measurement starts from nothing.
        app.context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        app.context.externalCacheDir?.deleteRecursively()
        // Stored index 1 must come back from the loader as alphaOptions[1].
        getMmkv().putInt("SphereAlphaModelCacheAlphaKey", 1)
        runBlocking { LoadCacheSizeAndAlphaAction(model, app.context).invoke(this) }
        // An empty cache formats as "0 B". Later, 2048 bytes format as "2.00 KB", which is 2048 /
        // 1024 shown with two decimals.
        assertEquals("0 B", model.cacheSize.value)
        assertEquals(SettingDefaults.alphaOptions[1], model.backgroundMode.value)
        SettingItemClickAction(0, 0, model, app.context, NavController(app.context)).invoke()
        // With nothing to clear, clicking the clear-cache row leaves enableNotification false.
        // Once the cache holds bytes, the same click sets it.
        assertFalse(model.enableNotification.value)

        File(app.context.cacheDir, "page.bin").writeBytes(ByteArray(2048))
        runBlocking { LoadCacheSizeAndAlphaAction(model, app.context).invoke(this) }
        assertEquals("2.00 KB", model.cacheSize.value)
        SettingItemClickAction(0, 0, model, app.context, NavController(app.context)).invoke()
        assertTrue(model.enableNotification.value)
    }
}
