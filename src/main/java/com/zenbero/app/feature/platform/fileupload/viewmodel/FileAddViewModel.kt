/*
 * Backs a three-tab file picker. It keeps one state flow and one loading flag per AuthorizeRole
 * entry, plus flat lists and checked-index sets for each tab. loadCategory launches the scan job
 * for a tab on viewModelScope and skips any index already marked in categoryLoaded. For tab 1 on
 * Android 11+ it first requires all-files access; without it, it only raises permissionRequested.
 * scanDirectory walks a directory tree and turns each .apk it finds into a FileInfo through
 * parseApkFile. Picked content URIs are copied into the cache directory by copyUriToCache, and
 * onCleared deletes those copies.
 */
package com.zenbero.app.feature.platform.fileupload.viewmodel

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigationEventHolder
import file.transfer.AuthorizeRole
import file.transfer.FileInfo
import file.transfer.FileType
import uistate.DefaultDeviceState
import uistate.DeviceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import java.nio.file.AccessDeniedException

/**
 * 文件选择ViewModel
 */
class FileAddViewModel constructor(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // Per-category state
    val categoryFileFlows: List<MutableStateFlow<DeviceState>> =
        AuthorizeRole.entries.map { MutableStateFlow<DeviceState>(DefaultDeviceState) }

    /**
     * Read-only views of categoryFileFlows: the view at index i wraps categoryFileFlows[i].
     */
    val categoryFileFlowViews = categoryFileFlows.map { flow -> flow.asStateFlow() }

    // Current step state
    val currentStep = MutableStateFlow(0)
    /**
     * The current tab index. It starts at 0, so the init block loads tab 0, and retryLoad reloads
     * whichever tab it holds.
     */
    val currentStepFlow = currentStep.asStateFlow()

    // category loading
    val categoryLoadingFlows: List<MutableStateFlow<Boolean>> =
        AuthorizeRole.entries.map { MutableStateFlow(false) }

    /**
     * The view at index i wraps categoryLoadingFlows[i].
     */
    val categoryLoadingFlowViews = categoryLoadingFlows.map { flow -> flow.asStateFlow() }

    /**
     * While this is true, retryLoad does nothing.
     */
    val loadPending = MutableStateFlow(false)

    /**
     * One flag per AuthorizeRole entry. loadCategory returns early for an index whose flag is
     * true, but never sets a flag itself, and an index outside this list throws.
     */
    internal val categoryLoaded = ArrayList(List(AuthorizeRole.entries.size) { false })

    // Permission state
    val permissionRequested = MutableStateFlow(false)
    /**
     * Set to true by loadCategory(1) on Android 11+ when all-files access is missing.
     */
    val permissionRequestedFlow = permissionRequested.asStateFlow()
    // Selected files (tab 2: the images' content URIs)
    val selectedFiles = MutableStateFlow<List<Uri>>(emptyList())
    val selectedFilesFlow = selectedFiles.asStateFlow()

    // Recent files (tab 0: installed apps)
    val recentFiles = MutableStateFlow<List<FileInfo>>(emptyList())
    val recentFilesFlow = recentFiles.asStateFlow()

    // Search results (tab 1: APKs found on storage)
    val searchResults = MutableStateFlow<List<FileInfo>>(emptyList())
    val searchResultsFlow = searchResults.asStateFlow()

    // Checked indices in tabs 2, 1 and 0
    val selectedUris = MutableStateFlow(emptySet<Int>())
    /**
     * These sets hold positions in the matching list, not the items themselves. They only identify
     * the same entries while that list keeps its order.
     */
    val selectedUrisFlow = selectedUris.asStateFlow()
    val checkedPaths = MutableStateFlow(emptySet<Int>())
    val checkedPathsFlow = checkedPaths.asStateFlow()
    val ignoredPaths = MutableStateFlow(emptySet<Int>())
    val ignoredPathsFlow = ignoredPaths.asStateFlow()

    // Cache for mapping URIs to local file paths
    private val uriToPathCache = mutableMapOf<String, String>()

    /**
     * Kotlin runs property initialisers and init blocks in source order. This block must therefore
     * stay below currentStep and categoryLoaded, or loadCategory would read fields that are not
     * yet set.
     */
    init {
        loadCategory(currentStep.value)
    }

    private val systemDirectories = setOf(
        "Android/data",
        "Android/obb",
        "Android/media",
        "lost+found",
        ".android_secure",
        "Download/.thumbnails"
    )

    /**
     * Deletes every copy that copyUriToCache recorded, skipping files that are already gone, then
     * forgets all entries.
     */
    override fun onCleared() {
        // Clean up cached files when ViewModel is cleared
        uriToPathCache.values.forEach { path ->
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
        uriToPathCache.clear()
    }

    /**
     * Returns the earlier copy for the same URI string if that file still exists; otherwise it
     * copies again. Any exception from opening or copying reaches the caller.
     */
    fun copyUriToCache(context: Context, uri: Uri): File {
        val key = uri.toString()
        // A recorded path whose file was deleted falls through and is copied again.
        if (uriToPathCache.containsKey(key)) {
            uriToPathCache[key]?.let { path ->
                val cachedFile = File(path)
                if (cachedFile.exists()) return cachedFile
            }
        }
        
        // If no display name can be found, a timestamped fallback name is used instead.
        val name = queryDisplayName(context, uri) ?: "unknown_file_${System.currentTimeMillis()}"
        // Keep only the last path segment so the copy stays inside the cache directory
        val file = File(context.cacheDir, File(name).name)
        // use closes both streams even if copyTo throws.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            file.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        uriToPathCache[key] = file.absolutePath
        return file
    }

    /**
     * Index 0 and index 2 each launch a single job, while index 1 depends on the Android version
     * and on all-files access. Any other index within range does nothing.
     */
    fun loadCategory(index: Int) {
        if (categoryLoaded[index]) return
        when (index) {
            0 -> viewModelScope.launch { ScanTabListJob(this@FileAddViewModel, index)() }
            1 -> {
                // Android 11 (API 30) and later require all-files access, checked through
                // isExternalStorageManager, before the storage scan job is launched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        viewModelScope.launch { ScanStorageTabJob(this@FileAddViewModel, index)() }
                    } else {
                        // No job is launched and categoryLoaded stays false, so a later call such
                        // as retryLoad tries again.
                        permissionRequested.value = true
                    }
                } else {
                    // Below Android 11, ScanStorageRootJob is launched with no permission check
                    // here.
                    viewModelScope.launch { ScanStorageRootJob(this@FileAddViewModel, index)() }
                }
            }
            2 -> viewModelScope.launch { ScanDeviceTabJob(this@FileAddViewModel, index)() }
        }
    }

    /**
     * A depth-limited recursive walk. Example with maxDepth 2 and the root at depth 0:
     * root/a/b.apk is reached at depth 2 and parsed, while root/a/b/c.apk would be at depth 3 and
     * returns at once. Callers can share one results list across threads because it is a
     * CopyOnWriteArrayList.
     */
    fun scanDirectory(
        path: Path,
        currentDepth: Int,
        maxDepth: Int,
        results: CopyOnWriteArrayList<FileInfo>
    ) {
        if (currentDepth > maxDepth) return

        try {
            // A non-directory is either parsed as an APK or ignored; it is never listed.
            if (!Files.isDirectory(path)) {
                // 如果是apk，需要处理
                if (Files.isRegularFile(path) && path.fileName.toString().lowercase()
                        .endsWith(".apk")
                ) {
                    val apkFile = path.toFile()
                    // An archive that the package manager cannot read yields null and is left out
                    // of the results.
                    val apkInfo = FileAddViewModel.parseApkFile(apkFile)
                    apkInfo?.let {
                        results.add(it)
                        Timber.tag("weitto").v("发现APK：${apkFile.absolutePath}")
                    }
                }
                return
            }

            // 跳过特定系统目录
            if (isAndroidDataPath(path)) return

            // use closes the directory stream, and each entry is scanned one level deeper.
            Files.list(path).use { stream ->
                stream.forEach { filePath ->
                    scanDirectory(filePath, currentDepth + 1, maxDepth, results)
                }
            }
        } catch (e: AccessDeniedException) {
            // 忽略无权限访问的目录
            Timber.tag("weitto").i("无权限访问: ${path.fileName}")
        } catch (e: Exception) {
            // Each recursive call has its own try. A failure therefore abandons only this path,
            // and its siblings and parent keep scanning.
            Timber.tag("weitto").e(e, "处理路径出错: ${path.fileName}")
        }
    }

    companion object {
        /**
         * Reads package info from an APK file without installing it. It returns null when the
         * archive cannot be parsed or has no applicationInfo.
         */
        fun parseApkFile(apkFile: File): FileInfo? {
            val pm = ApiEnvConfig.appContext().packageManager

            // 获取包信息
            val packageInfo = pm.getPackageArchiveInfo(
                apkFile.absolutePath, PackageManager.GET_ACTIVITIES
            ) ?: return null

            val appInfo = packageInfo.applicationInfo ?: return null

            // Important for resource loading
            appInfo.sourceDir = apkFile.absolutePath
            // loadLabel and loadIcon below read resources from these paths.
            appInfo.publicSourceDir = apkFile.absolutePath

            // Tries the icon from the APK's own resources first, then falls back to loadIcon.
            // loadApkIcon turns its own failures into null, so the fallback covers those cases
            // too.
            val icon = try {
                loadApkIcon(
                    ApiEnvConfig.appContext(),
                    apkFile.absolutePath,
                    appInfo.icon
                ) ?: appInfo.loadIcon(pm)
            } catch (e: Exception) {
                appInfo.loadIcon(pm)
            }
            val appName = appInfo.loadLabel(pm).toString()
            // length() gives 0 if the file has disappeared since the scan.
            val fileSize = apkFile.length()

            return FileInfo(
                appName = appName,
                packageName = packageInfo.packageName,
                versionName = packageInfo.versionName ?: "",
                icon = icon,
                fileSize = fileSize,
                filePath = apkFile.absolutePath,
                applicationInfo = appInfo,
                firstInstallTime = 0,
                fileType = FileType.APK,
                needDelectTempFile = false
            )
        }

        // Resolves the display name of a URI
        fun queryDisplayName(context: Context, uri: Uri): String? {
            // For content URIs this returns the DISPLAY_NAME of the first row. It returns null
            // when the query gives no cursor, no rows or no such column. For file URIs it returns
            // the last path segment, and for other schemes null.
            return when {
                uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (cursor.moveToFirst() && nameIndex >= 0) {
                            return@use cursor.getString(nameIndex)
                        }
                        return@use null
                    }
                }

                // uri.path!! throws if a file URI has no path.
                uri.scheme == ContentResolver.SCHEME_FILE -> File(uri.path!!).name
                else -> null
            }
        }

        /**
         * Builds an AssetManager pointed at the APK through the reflective addAssetPath call. It
         * wraps that in Resources using the app's display metrics and configuration, so the
         * drawable is resolved for this device. Any failure, including an unknown iconResId, is
         * printed and gives null.
         */
        fun loadApkIcon(context: Context, apkPath: String, iconResId: Int): Drawable? {
            return try {
                // 1. 创建带路径的AssetManager对象
                val assetManager = AssetManager::class.java.newInstance().apply {
                    val addAssetPath = AssetManager::class.java.getMethod(
                        "addAssetPath", String::class.java
                    )
                    addAssetPath.invoke(this, apkPath)
                }

                try {
                    // 2. 获取应用资源配置
                    val resources = Resources(
                        assetManager,
                        context.resources.displayMetrics,
                        context.resources.configuration
                    )

                    // 3. 获取Drawable
                    resources.getDrawable(iconResId, null)
                } finally {
                    // The AssetManager is closed after the drawable is loaded, even if getDrawable
                    // throws.
                    assetManager.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        /**
         * Normalises separators and case before matching. For example,
         * "/storage/emulated/0/Android/data/x" becomes ".../android/data/x" and matches.
         * "/storage/emulated/0/Android/database" does not, because the prefix forms end with a
         * slash and the bare form must match exactly.
         */
        fun isAndroidDataPath(path: Path): Boolean {
            val absPath = path.toAbsolutePath().toString()
                .replace("\\", "/")
                .lowercase() // 统一小写处理
            return absPath.startsWith("/storage/emulated/0/android/data/") ||
                    absPath == "/storage/emulated/0/android/data" ||
                    absPath.startsWith("/storage/emulated/0/android/obb/") ||
                    absPath == "/storage/emulated/0/android/obb"
        }
    }

    /**
     * Reloads the current tab unless a load is pending. The call still goes through loadCategory's
     * categoryLoaded and permission checks.
     */
    fun retryLoad() {
        if (!loadPending.value) {
            loadCategory(currentStep.value)
        }
    }
}
