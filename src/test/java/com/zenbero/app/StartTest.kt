package com.zenbero.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start (README's start command): the backend stand-in, NNApplication and MainActivity; the privacy
 * terms first, then the main screen once they are accepted and the domain list is loaded. Each step saves a
 * screenshot under target/screenshots and prints the texts shown.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun start() {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        show("terms")
        rule.onNodeWithText("同意").performClick()
        await("我的")
    }

    @Test
    fun termsFirstThenTheMainScreenOnTheServerFromTheDomainList() {
        start()
        assertEquals(backend.baseUrl(), ApiEnvConfig.getBaseUrl())
        show("main")
    }

    @Test
    fun signingInFromTheMeTabShowsTheAccountAndItsPhones() {
        start()
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("abc12345")
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        await("用户名：13800000001")
        show("me")
        rule.onNodeWithText("首页").performClick()
        await("全部设备(4)")
        show("home")
    }

    /** Waits, running the main looper, until the text is shown. */
    private fun await(text: String): String {
        val end = System.currentTimeMillis() + 20_000
        while (texts().none { it == text }) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; shown: ${texts()}" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return text
    }

    private fun texts() = rule.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun show(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val dir = File("target/screenshots").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] " + texts().joinToString(" | "))
    }
}
