package com.zenbero.app.start

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** From the start: 我的 -> 文件上传 -> 上传 an installed app (file/add, file/upload) -> listed on the drive -> deleted. */
@RunWith(AndroidJUnit4::class)
class CloudDriveFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun uploadedFileIsListedOnTheDriveAndDeleted() {
        val ctx = rule.activity
        val apk = File(ctx.cacheDir, "notes.apk").apply { writeBytes(ByteArray(4096)) }
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; sourceDir = apk.path; nonLocalizedLabel = "Notes" }
        })
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("domain_config_url", backend.domainXmlUrl()).commit()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("我的")).performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        rule.onAllNodes(hasSetTextAction()).apply { get(0).performTextReplacement("13800000001"); get(1).performTextReplacement("abc12345") }
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("文件上传")).performClick()
        await("网盘容量")

        // 上传 asks for the media permissions, then file/add.
        rule.onNodeWithText("上传").performClick()
        await("读取设备上的照片及文件")
        val ask = shadowOf(ctx).lastRequestedPermission
        shadowOf(ctx.application).grantPermissions(*ask.requestedPermissions)
        ctx.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        rule.onNodeWithText(await("Notes")).performClick()
        rule.onNodeWithText("上传文件").performClick()
        await("上传成功")
        assertEquals("Notes.apk", backend.table("files").single().asJsonObject["name"].asString)

        // Back on the drive (through file/add) the file is listed.
        rule.onNodeWithText("返回").performClick()
        await { "添加文件" in it && "上传列表" !in it }
        rule.onNodeWithText("返回").performClick()
        await("Notes.apk")

        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText(await("Notes.apk")).performClick()
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText(await("确定")).performClick()
        await { backend.table("files").isEmpty && "Notes.apk" !in it }
        rule.onNodeWithContentDescription("返回").performClick()
        await { "网盘容量" in it && "Notes.apk" !in it }
    }

    private fun await(text: String) = text.also { await { text in it } }

    /** Runs the main looper until [shown] holds for the texts on screen. */
    private fun await(shown: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!shown(texts())) {
            check(System.currentTimeMillis() < end) { texts().toString() }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun texts() = rule.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
