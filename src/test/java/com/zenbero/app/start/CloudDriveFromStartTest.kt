package com.zenbero.app.start

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** From the start: 我的 -> 文件上传 -> 上传 an installed app (file/add, file/upload) -> listed on the drive, not on 传输列表 -> deleted. */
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
        rule.signIn(backend)
        rule.click("文件上传")
        rule.await("网盘容量")

        // 上传 asks for the media permissions, then file/add.
        rule.onNodeWithText("上传").performClick()
        rule.await("读取设备上的照片及文件")
        val ask = shadowOf(ctx).lastRequestedPermission
        shadowOf(ctx.application).grantPermissions(*ask.requestedPermissions)
        ctx.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        rule.click("Notes")
        rule.onNodeWithText("上传文件").performClick()
        rule.await("上传成功")
        val stored = backend.rows("files").single()
        assertEquals("Notes.apk", stored["name"].asString)
        // The app's icon went to the object store beside it (OssUploadCallback -> IconUploadCallback).
        assertTrue(stored["icon"].asString.endsWith(".png"))

        // Back on the drive (through file/add) the file is listed.
        rule.onNodeWithText("返回").performClick()
        rule.await { "添加文件" in it && "上传列表" !in it }
        rule.onNodeWithText("返回").performClick()
        rule.await("Notes.apk")
        // 传输列表 is the older pipeline's queue: the newer one's finished tasks are not on it.
        rule.click("传输列表")
        rule.await("暂无传输任务")
        rule.onNodeWithContentDescription("返回").performClick()

        rule.onNodeWithText("删除").performClick()
        rule.click("Notes.apk")
        rule.onNodeWithText("删除").performClick()
        rule.click("确定")
        rule.await { backend.table("files").isEmpty && "Notes.apk" !in it }
        rule.onNodeWithContentDescription("返回").performClick()
        rule.await { "网盘容量" in it && "Notes.apk" !in it }
    }
}
