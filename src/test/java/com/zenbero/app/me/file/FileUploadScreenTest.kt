/*
 * Renders the cloud-drive home and the device selection page in a two-route NavHost over one
 * seeded file. It then follows a file from the list to a push: tick the file, press 推送, tick two
 * devices and press 下一步. Finally it checks the pushes table. The push route's ids argument is
 * split on commas, and empty parts are dropped before DeviceSelectScreen gets the list.
 */
package com.zenbero.app.me.file

import android.content.ComponentName
import org.robolectric.shadows.ShadowLooper
import android.content.Context
import androidx.activity.ComponentActivity
import app.ui.util.DeviceSelectScreen
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cloud-drive home (route FileUpload) drawn against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FileUploadScreenTest {
    private val compose = createComposeRule()

    /**
     * The outer rule registers ComponentActivity with the shadow package manager before the
     * compose rule starts, so the activity that createComposeRule launches can be resolved.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)
    /**
     * The same seeded file as the model tests: 2097152 bytes, shown as 2.0 MB.
     */
    private val session = StubSession(seed = mapOf("files" to """[{"id":"9001","userId":"1","name":"notes.txt","size":"2097152","md5":"0f","type":0,"fileSuffix":"txt","packageName":"",
           "objectName":"zenbero-drive/11phone/notes.txt","url":"","icon":null,"createTime":"2025-01-01 10:00:00"}]"""))

    @After
    fun stop() = session.stop()

    @Test
    fun homeShowsCapacityAndFilesAndTheTickedFileIsPushedToTwoPhones() {
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "FileUpload") {
                composable("FileUpload") { FileUploadScreen(nav) }
                composable("PushFileSelectDevice/{ids}") {
                    // An empty ids string splits into [""], and the filter turns that into an
                    // empty list instead of one blank id.
                    DeviceSelectScreen(nav, it.arguments?.getString("ids").orEmpty().split(",").filter(String::isNotEmpty))
                }
            }
        }
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasText("notes.txt")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("2.0 MB/1.00GB").assertExists()
        // Ticking notes.txt means 推送 carries its id 9001, which the pushes rows below must hold.
        compose.onNodeWithText("notes.txt").performClick()
        compose.onNodeWithText("推送").performClick()
        // The push page lists the user's phones (我的设备); two ticked, 下一步 pushes the route's file id to both.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNodeWithText("下一步").performClick()
        // Two pushes rows, one per ticked device, mark the end; the set comparison below ignores
        // their order.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); session.backend.table("pushes").size() == 2 }
        val pushes = session.backend.rows("pushes")
        assertEquals(setOf("1001" to "9001", "1002" to "9001"), pushes.map { it["deviceUserId"].asString to it["fileId"].asString }.toSet())
    }
}
