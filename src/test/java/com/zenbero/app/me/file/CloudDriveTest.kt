/*
 * Exercises the cloud-drive models directly over one seeded file of 2097152 bytes. FileUploadModel
 * loads tab slots and a capacity string. FileDelectModel deletes the selected indexes per page
 * slot, and FileSelectionActions toggles select-all for the pager's current page.
 * PushFileSelectDeviceModel pushes file ids to the ticked devices and gathers a result per device.
 * Each model keeps its per-page data in maps keyed by page index.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The older cloud-drive screens' models (FileUpload, FileDelect, PushFileSelectDevice/{ids}) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class CloudDriveTest {
    /**
     * 2097152 bytes is 2 × 1048576, which the home shows as 2.0 MB against the 1.00GB capacity.
     */
    private val session = StubSession(seed = mapOf("files" to """[{"id":"9001","userId":"1","name":"notes.txt","size":"2097152","md5":"0f","type":0,"fileSuffix":"txt","packageName":"",
           "objectName":"zenbero-drive/11phone/notes.txt","url":"","icon":null,"createTime":"2025-01-01 10:00:00"}]"""))

    @After
    fun stop() = session.stop()

    @Test
    fun driveHomeShowsCapacityAndTheFilesOfEachTab() {
        val model = FileUploadModel()
        model.launchFileTask()
        // Slot 0 being filled and showDialog being false together mark the end of the first load.
        session.await { model.uploadTasks[0] != null && !model.showDialog.value }
        assertEquals(listOf("notes.txt"), model.uploadTasks[0]!!.map { it["name"] })
        assertEquals("2.0 MB/1.00GB", model.keyword)
        // Tab 应用 (page 3) asks for type 2: no APKs.
        session.await(CoroutineScope(Dispatchers.IO).launch { LoadFilesPageLambda(3, model)() })
        // LoadFilesPageLambda(3) runs on a Dispatchers.IO job that session.await waits on, so slot
        // 3 is filled before this check.
        assertEquals(emptyList<Any>(), model.uploadTasks[3])
    }

    @Test
    fun deleteSendsTheSelectedIdsAndReloadsThePage() {
        val model = FileDelectModel()
        model.deleteFiles(0)
        // deleteFiles(0) loads page 0 into deletingIds[0]; with one seeded file, its size is 1.
        session.await { model.deletingIds[0]?.size == 1 && !model.isDeleting.value }

        // Nothing selected: refused on the device, nothing sent.
        model.deleteSelected(0)
        session.await { ShadowToast.getTextOfLatestToast() == "请选择删除文件" }
        assertEquals(1, session.backend.table("files").size())

        // Index 0 is the first entry of deletingIds[0], the seeded file 9001.
        model.selectedFiles[0] = SnapshotStateList<Int>().apply { add(0) }
        model.deleteSelected(0)
        // After the delete, page 0 is reloaded empty and both the table and the selection are
        // cleared.
        session.await { session.backend.table("files").isEmpty && model.deletingIds[0]?.isEmpty() == true && !model.isDeleting.value }
        assertTrue(model.selectedFiles[0]!!.isEmpty())
    }

    @Test
    fun turningSelectAllOffOnOnePageKeepsTheOtherPagesSelection() {
        val model = FileDelectModel()
        model.deletingIds[0] = listOf(mapOf("id" to "9001"), mapOf("id" to "9002"))
        model.deletingIds[1] = listOf(mapOf("id" to "9003"))
        // Two states over a two-page pager, one on page 0 and one on page 1, let the same action
        // act on each page.
        val first = PagerState(0, 0f) { 2 }
        val second = PagerState(1, 0f) { 2 }
        FileSelectionActions(model, first, 1)()
        FileSelectionActions(model, second, 1)()
        FileSelectionActions(model, second, 1)()
        // Select-all on page 0 gives indexes 0 and 1 from its two ids; toggling page 1 on and off
        // must leave them in place.
        assertEquals(listOf(0, 1), model.selectedFiles[0]!!.toList())
        assertTrue(model.selectedFiles[1].isNullOrEmpty())
    }

    @Test
    fun nextPushesTheRouteFileIdsToTheSelectedPhonesAndPollsTheResult() {
        val model = PushFileSelectDeviceModel()
        model.selectedDeviceIds.addAll(listOf("9001")) // what the screen's PushFileReplaceIdsEffect does with {ids}
        val pager = PagerState(0, 0f) { 2 }
        // Action 0 loads the device list into slot 0 of deviceList.
        PushFileSelectCallback(model, pager, 0)() // select mode; loads 我的设备
        session.await { model.deviceList[0] != null && !model.isSelectMode }

        // Nothing selected: refused on the device.
        PushFileSelectCallback(model, pager, 2)()
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast())
        assertTrue(session.backend.table("pushes").isEmpty)

        // Indexes 0 and 1 of page 0's device list, which the assertion below expects to be user
        // ids 1001 and 1002.
        model.selectedDevices[0] = SnapshotStateList<Int>().apply { add(0); add(1) }
        PushFileSelectCallback(model, pager, 2)()
        // deviceInfo maps each pushed device to its result text; two entries that all read 推送成功
        // mean both results have come back.
        session.await { model.deviceInfo.value.size == 2 && model.deviceInfo.value.values.all { it == "推送成功" } }
        val pushes = session.backend.rows("pushes")
        assertEquals(setOf("1001" to "9001", "1002" to "9001"), pushes.map { it["deviceUserId"].asString to it["fileId"].asString }.toSet())
    }
}
