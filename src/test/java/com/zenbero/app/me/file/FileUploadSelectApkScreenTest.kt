/*
 * Drives the APK picker screen inside a two-route NavHost under Robolectric. A fake installed
 * package points at a file in the cache directory. The test ticks that package's label and taps
 * upload, then expects navigation to the transfer list and a new row in the backend's files table.
 * FileUploadUtils.onQueueEmpty is the hook that reports the upload queue has drained, so the
 * session waits on it before reading the table.
 */
package com.zenbero.app.me.file

import android.content.pm.ApplicationInfo
import org.robolectric.shadows.ShadowLooper
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.me.buy.ApkSelectScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older pipeline's picker (route FileUploadSelectApk) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FileUploadSelectApkScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun tickedInstalledAppIsUploadedUnderItsLabelAndTheTransferListOpens() {
        // The APK's bytes only need to exist on disk, because sourceDir below points the installed
        // package at this file.
        val apk = File(session.context.cacheDir, "base.apk").apply { writeText("apk bytes") }
        shadowOf(session.context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            firstInstallTime = 1
            // nonLocalizedLabel supplies the text the picker shows, and the final assertion
            // expects the stored name built from it, "Game.apk".
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; sourceDir = apk.path; nonLocalizedLabel = "Game" }
        })
        var emptied = false
        // The hook is set before the screen is composed, so a queue that drains quickly is not
        // missed.
        FileUploadUtils.onQueueEmpty = { emptied = true }
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "FileUploadSelectApk") {
                composable("FileUploadSelectApk") { ApkSelectScreen(nav, null) }
                composable("TransmissionList") { TransmissionListScreen(nav) }
            }
        }
        // Idling the main looper inside the wait lets posted work such as the package-list load
        // run. The wait ends once a node labelled Game exists, or fails after 20 seconds.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasText("Game")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Game").performClick()
        compose.onNodeWithText("上传").performClick()
        compose.onNodeWithText("传输列表").assertExists()
        // The transfer list appears before the upload has finished, so the backend is read only
        // after the queue-empty hook has fired.
        session.await { emptied }
        // single() also asserts that exactly one file row was written.
        val stored = session.backend.table("files").single().asJsonObject
        assertEquals("Game.apk", stored["name"].asString)
    }
}
