/*
 * Exercises FileUploadUtils' queue directly, with no screen involved. An AppInfo entry is added to
 * pendingUploads, uploading is set, and uploadNextPending processes the queue until onQueueEmpty
 * fires. After the first pass the backend's files table holds one row and both queue fields are
 * reset. A second pass with identical content leaves the table at one row.
 */
package com.zenbero.app.me.file

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.me.buy.ApkSourceType
import com.zenbero.app.me.buy.AppInfo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderUploadPipelineTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /** before/upload credentials -> OSS PutObject to the stand-in -> cloud/drive/upload, then the queue moves on; a file the drive holds is skipped. */
    @Test
    fun queuedFileGoesToObjectStorageAndIsRecorded() {
        // The file lives in the session's cache directory, and its length is what the queued
        // AppInfo carries.
        val file = File(session.context.cacheDir, "notes.txt").apply { writeText("hello drive") }
        var emptied = false
        FileUploadUtils.onQueueEmpty = { emptied = true }
        FileUploadUtils.pendingUploads.add(AppInfo(file.length(), file.path, ApkSourceType.DOC))
        // uploading is set by hand, as a caller starting the queue would set it, and the first
        // pass is then expected to clear it.
        FileUploadUtils.uploading = true
        FileUploadUtils.uploadNextPending()
        session.await { emptied }
        val stored = session.backend.table("files").single().asJsonObject
        assertEquals("notes.txt", stored["name"].asString)
        assertTrue(stored["objectName"].asString.startsWith("zenbero-drive/11phone/"))
        assertTrue(FileUploadUtils.pendingUploads.isEmpty())
        assertEquals(false, FileUploadUtils.uploading)

        // The same file again: before/upload says the drive has it (code 1), so it is dropped without cloud/drive/upload.
        emptied = false
        // The same text gives the same length and content, which is what before/upload must
        // recognise as already stored.
        file.writeText("hello drive")
        FileUploadUtils.pendingUploads.add(AppInfo(file.length(), file.path, ApkSourceType.DOC))
        FileUploadUtils.uploading = true
        FileUploadUtils.uploadNextPending()
        session.await { emptied }
        // A count still at 1 shows the second pass recorded no new row.
        assertEquals(1, session.backend.table("files").size())
    }
}
