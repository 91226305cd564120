/*
 * Tests FileAddViewModel, the page that picks files to upload. A fake user app is installed in
 * Robolectric's package manager, backed by a real file in the cache. The apps tab lists it, and
 * selecting it and submitting queues an upload task in UploadManager, then navigates to
 * file/upload. UploadManager's queue is shared beyond one view model, so the test finds its task
 * by path and removes it afterwards. The storage tab test refuses all-files access through the
 * app-ops shadow and checks that the page asks for permission without scanning.
 */
package com.zenbero.app.feature.platform.fileupload

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.fileupload.utils.UploadManager
import com.zenbero.app.feature.platform.fileupload.view.DismissDiskPermissionReference
import com.zenbero.app.feature.platform.fileupload.view.OnSubmitReference
import com.zenbero.app.feature.platform.fileupload.view.ToggleAppSelectionReference
import com.zenbero.app.feature.platform.fileupload.view.UpdateTabByPageReference
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import file.transfer.Idle
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import uistate.DefaultDeviceState
import uistate.LoadedState

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FileAddViewModelTest {
    /**
     * The session is built for the backend and auth state, though the view models here use only
     * its appState and navigator.
     */
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun pickedInstalledAppIsQueuedForUploadAndTheSelectionCleared() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 2048 bytes on disk, the size the listed entry must report.
        val apk = File(context.cacheDir, "notes.apk").apply { writeBytes(ByteArray(2048)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "1.2"
            // An install time one minute ahead makes this app sort first in a list ordered newest
            // first.
            firstInstallTime = System.currentTimeMillis() + 60_000
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                // The app's sourceDir is the APK path, so the queued task's filePath equals
                // apk.path.
                sourceDir = apk.path
                nonLocalizedLabel = "Notes"
            }
        })
        val vm = FileAddViewModel(session.appState, session.navigator)
        val events = mutableListOf<NavigationRoutes>()
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }

        // Opening file/add lists the user apps (tab 0), newest first.
        session.await { vm.categoryFileFlows[0].value == LoadedState }
        val first = vm.recentFiles.value.first()
        assertEquals("Notes", first.appName)
        assertEquals(2048L, first.fileSize)

        // Selects row 0, which is Notes because of its later install time.
        ToggleAppSelectionReference(vm)(0)
        OnSubmitReference(vm)()
        // The selection is cleared 100 ms after the tasks are queued (the main clock is moved on).
        session.await { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); vm.ignoredPaths.value.isEmpty() }
        assertEquals("file/upload", (events.single() as NavigateToRoute).route)
        // The task is found by path, since other tasks may already be in the queue.
        val task = UploadManager.uploadTaskEvents.value.single { it.filePath == apk.path }
        // Idle means queued but not started; only file/upload starts it.
        assertEquals(Idle, task.status)
        assertEquals("com.example.notes", task.packageName)
        // Removing the task keeps it from showing up in later tests.
        UploadManager.removeUploadTask(task.id)
    }

    @Test
    fun storageTabWithoutAllFilesAccessAsksForItAndScansNothing() {
        val vm = FileAddViewModel(session.appState, session.navigator)
        // All-files access not granted (app op MANAGE_EXTERNAL_STORAGE refused).
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An external storage directory exists, so the only missing piece is the permission.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ERRORED)
        // Page 1 is the storage tab, and opening it checks the permission first.
        UpdateTabByPageReference(vm)(1)
        assertTrue(vm.permissionRequested.value)
        // The storage tab's flow stays at its default state, so no scan was started.
        assertEquals(DefaultDeviceState, vm.categoryFileFlows[1].value)
        DismissDiskPermissionReference(vm)()
        // Dismissing the permission prompt clears the request flag.
        assertFalse(vm.permissionRequested.value)
    }
}
