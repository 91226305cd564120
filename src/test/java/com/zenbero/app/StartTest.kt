package com.zenbero.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.start.await
import com.zenbero.app.start.click
import com.zenbero.app.start.signIn
import com.zenbero.app.start.start
import com.zenbero.app.start.texts
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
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

    @Test
    fun termsFirstThenTheMainScreenOnTheServerFromTheDomainList() {
        show("terms")
        rule.start(backend)
        assertEquals(backend.baseUrl(), ApiEnvConfig.getBaseUrl())
        show("main")
    }

    @Test
    fun signingInFromTheMeTabShowsTheAccountAndItsPhones() {
        show("terms")
        rule.signIn(backend)
        show("me")
        rule.click("首页")
        rule.await("全部设备(4)")
        show("home")
    }

    private fun show(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val dir = File("target/screenshots").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] " + rule.texts().joinToString(" | "))
    }
}
