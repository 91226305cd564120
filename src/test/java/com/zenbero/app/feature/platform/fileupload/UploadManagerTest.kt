package com.zenbero.app.feature.platform.fileupload

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.mutableStateOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.utils.UploadSuccess
import com.zenbero.app.feature.platform.fileupload.view.StartUploadsContinuation
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.model.request.FileUploadCloudParam
import file.transfer.Failed
import file.transfer.FileInfo
import file.transfer.FileType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class UploadManagerTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun newerPipelineUploadsResumablyAndRecordsTheFileThenSkipsTheSameFile() {
        // The upload scope is the main-thread app scope (SwitchingProvider 17), as RefreshCompleteCallback 19 passes it.
        val vm = FileUploadStatusViewModel(session.repository, NavigationEventHolder(), session.appState, CoroutineScope(SupervisorJob() + Dispatchers.Main))
        val file = File(session.context.cacheDir, "photo.png").apply { writeBytes(ByteArray(300_000) { (it % 251).toByte() }) }

        // file/add hands the picked files (named as SelectedFilesLoader names them) to UploadManager (its record directory now exists); file/upload starts them.
        UploadManager.addUploadTasks(listOf(FileInfo(appName = file.name, fileSize = file.length(), filePath = file.path, fileType = FileType.IMAGE)))
        StartUploadsContinuation(vm, mutableStateOf(UploadManager.uploadTaskEvents.value))()
        session.await { !session.backend.table("files").isEmpty && UploadManager.uploadTaskEvents.value.isEmpty() }
        val stored = session.backend.table("files").single().asJsonObject
        assertEquals("photo.png", stored["name"].asString)
        assertEquals("300000", stored["size"].asString)
        assertTrue(stored["objectName"].asString.startsWith("zenbero-drive/sampleapp/"))
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UploadManager.recordDir.isDirectory)

        // The same file again: cloud/drive/whether says it is there, so it is dropped without uploading.
        vm.isUploading = false
        UploadManager.addUploadTasks(listOf(FileInfo(appName = file.name, fileSize = file.length(), filePath = file.path, fileType = FileType.IMAGE)))
        StartUploadsContinuation(vm, mutableStateOf(UploadManager.uploadTaskEvents.value))()
        session.await { UploadManager.uploadTaskEvents.value.isEmpty() }
        assertEquals("photo.png已存在，不需要上传", ShadowToast.getTextOfLatestToast())
        assertEquals(1, session.backend.table("files").size())
    }

    @Test
    fun aNameWithSeveralDotsKeepsAllButItsExtension() {
        val vm = FileUploadStatusViewModel(session.repository, NavigationEventHolder(), session.appState, CoroutineScope(SupervisorJob() + Dispatchers.Main))
        val file = File(session.context.cacheDir, "trip.2026.png").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        UploadManager.addUploadTasks(listOf(FileInfo(appName = file.name, fileSize = file.length(), filePath = file.path, fileType = FileType.IMAGE)))
        StartUploadsContinuation(vm, mutableStateOf(UploadManager.uploadTaskEvents.value))()
        session.await { !session.backend.table("files").isEmpty && UploadManager.uploadTaskEvents.value.isEmpty() }
        assertEquals("trip.2026.png", session.backend.table("files").single().asJsonObject["name"].asString)
    }

    /** The object store refuses the upload (a token it never issued): the task shows the error instead of uploading on. */
    @Test
    fun anUploadTheObjectStoreRefusesShowsItsError() {
        val file = File(session.context.cacheDir, "notes.txt").apply { writeText("hello drive") }
        val voucher = runBlocking { session.api.fileUploadVoucher(FileUploadCloudParam("notes", "txt", "0".repeat(32))) }.data!!
        val task = FileInfo(fileName = "notes", fileSuffix = "txt", filePath = file.path, fileType = FileType.DOCUMENT,
            credentials = voucher.tempCredential!!.copy(sessionToken = "forged"))
        UploadManager.addUploadTasks(listOf(task))
        UploadManager.startUpload(UploadManager.uploadTaskEvents.value.single { it.id == task.id }) {}
        session.await { UploadManager.uploadTaskEvents.value.single { it.id == task.id }.status is Failed }
        assertTrue(session.backend.table("files").isEmpty)
        UploadManager.removeUploadTask(task.id)
    }

    /** An APK whose icon cannot be written to a file, or that has none, is recorded without an icon instead of never finishing. */
    @Test
    fun anApkWhoseIconCannotBeWrittenIsStoredWithoutIt() {
        val voucher = runBlocking { session.api.fileUploadVoucher(FileUploadCloudParam("Notes", "apk", "0".repeat(32))) }.data!!
        // A ColorDrawable has no size, so drawing it into a bitmap throws. Each case has its own path, as a task's id is its path's hash.
        for ((name, icon) in listOf("Notes.apk" to ColorDrawable(Color.RED), "Bare.apk" to null)) {
            val apk = File(session.context.cacheDir, name).apply { writeBytes(ByteArray(1000) { it.toByte() }) }
            val task = FileInfo(appName = "Notes", icon = icon, filePath = apk.path, fileType = FileType.APK,
                credentials = voucher.tempCredential)
            UploadManager.addUploadTasks(listOf(task))
            var done: UploadSuccess? = null
            UploadManager.startUpload(UploadManager.uploadTaskEvents.value.single { it.id == task.id }) { done = it }
            session.await { done != null }
            assertEquals("", done!!.params.iconObjectName)
            UploadManager.removeUploadTask(task.id)
        }
    }
}
