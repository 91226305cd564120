/*
 * Backs a three-tab picker and turns the ticked entries into queued uploads. The tabs cover
 * installed non-system apps, APK files under the Download folder, and MediaStore images.
 * onTabSelected raises isLoading, and each tab's list is loaded on Dispatchers.IO, with isLoading
 * cleared when the load finishes. upload and onFilePicked add AppInfo entries to
 * FileUploadUtils.pendingUploads, copying URIs into the cache directory where needed.
 * startAndShowTransfers then starts the queue if FileUploadUtils.uploading is false and opens the
 * transfer list. The selection lists hold APK paths or URI strings, which upload reads back for
 * the given page.
 */
package com.zenbero.app.me.buy

import android.content.ContentUris
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.navigation.NavHostController
import com.zenbero.app.me.file.FileUploadUtils

class FileUploadSelectApkModel : ViewModel() {

    /**
     * Title order matches the indexes onTabSelected handles: 0 apps, 1 APK files, 2 images.
     */
    val tabTitles = listOf("本机应用", "安装包", "图片")

    // 通用加载状态
    val isLoading: androidx.compose.runtime.MutableState<Boolean>

    init {
        mutableStateListOf<Any>()
        // isLoading starts true, so it reads as loading until a tab's load finishes or
        // onTabSelected finds that list already filled.
        isLoading = mutableStateOf(true)
        // 这些状态对象创建后未被引用
        mutableStateMapOf(0 to false, 1 to false, 2 to false)
        mutableStateMapOf(0 to false, 1 to false, 2 to false)
    }

    // 本机应用相关
    val localApps = mutableStateOf<List<File>>(emptyList())
    /**
     * Holds APK sourceDir paths; upload matches each against the installed apps again, so an app
     * uninstalled since selection is skipped.
     */
    val selectedApps = mutableStateListOf<String>()

    // 安装包相关
    val apkFiles = mutableStateOf<List<File>>(emptyList())
    val selectedApkFiles = mutableStateListOf<String>()

    // 图片相关
    val images = mutableStateOf<List<Any>>(emptyList())
    val selectedImages = mutableStateListOf<String>()

    /**
     * A plain var, not Compose state, so writing it triggers no recomposition.
     */
    var scrollOffset: Float = 0f

    /**
     * Set to true only from the APK tab when all-files access is missing on Android 11+.
     */
    val permissionDenied = mutableStateOf(false)
    fun onTabSelected(context: Context, index: Int) {
        isLoading.value = true
        when (index) {
            0 -> {
                // An empty list counts as not loaded, so a tab whose load found nothing reloads
                // each time it is selected.
                if (localApps.value.isEmpty()) loadLocalApps(context)
                else isLoading.value = false
            }

            1 -> {
                if (apkFiles.value.isEmpty()) {
                    // On Android 11+ (API 30), the scan runs only with all-files access; otherwise
                    // it raises permissionDenied instead. Lower versions scan directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            permissionDenied.value = true
                            isLoading.value = false
                        } else {
                            loadApkFiles(context)
                        }
                    } else {
                        loadApkFiles(context)
                    }
                } else {
                    isLoading.value = false
                }
            }

            2 -> {
                if (images.value.isEmpty()) loadImages(context)
                else isLoading.value = false
            }
        }
    }

    private fun loadLocalApps(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val packageManager = context.packageManager
            // Keeps apps without FLAG_SYSTEM and maps each to its base APK through sourceDir.
            val packages = packageManager.getInstalledApplications(0)
                .filter { (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 } // 只获取非系统应用

            val apps = packages.map { packageInfo ->
                File(packageInfo.sourceDir)
            }

            localApps.value = apps
            isLoading.value = false
        }
    }

    private fun loadApkFiles(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Walks the Download folder and all its subfolders through findApkFiles.
            val dir = File("/sdcard/Download/")
            val apks = findApkFiles(dir)
            apkFiles.value = apks
            isLoading.value = false
        }
    }

    private fun loadImages(context: Context) {

        viewModelScope.launch(Dispatchers.IO) {
            val imageList = mutableListOf<Uri>()
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME
            )
            // Newest images first, by DATE_ADDED.
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

            // If the query returns null, the loop is skipped and images becomes an empty list.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Appends the row id to the collection URI, e.g. id 42 gives
                    // EXTERNAL_CONTENT_URI + "/42".
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    imageList.add(contentUri)
                }
            }

            images.value = imageList
            isLoading.value = false
        }
    }

    /**
     * 上传 (MultiActionCallback case 4): the ticked entries of [page] join FileUploadUtils.pendingUploads
     * (installed apps under their label, images copied to the cache first), the queue starts unless it
     * is already running, then back and on to the transfer list.
     */
    fun upload(context: Context, page: Int, navController: NavHostController) {
        val pm = context.packageManager
        when (page) {
            0 -> for (path in selectedApps) {
                // Rescans installed apps for each selected path; a path with no match is skipped
                // by continue. Also reads firstInstallTime through getPackageInfo.
                val ai = pm.getInstalledApplications(0).firstOrNull { it.sourceDir == path } ?: continue
                FileUploadUtils.pendingUploads.add(AppInfo(ai.loadLabel(pm).toString(), ai.packageName, null, ai.loadIcon(pm), File(path).length(),
                    path, ai, pm.getPackageInfo(ai.packageName, 0).firstInstallTime, ApkSourceType.APK, false))
            }
            1 -> for (path in selectedApkFiles) {
                // Loose APK files are queued with only size and path; the label, package and icon
                // stay null and the install time is 0.
                FileUploadUtils.pendingUploads.add(AppInfo(null, null, null, null, File(path).length(), path, null, 0, ApkSourceType.APK, false))
            }
            else -> for (uri in selectedImages) {
                // Each URI string is copied into cacheDir, so the queued path points at the cache
                // copy, not the original.
                val file = copyUriToCache(context, Uri.parse(uri))
                FileUploadUtils.pendingUploads.add(AppInfo(file.length(), file.absolutePath, ApkSourceType.IMG))
            }
        }
        startAndShowTransfers(navController)
    }

    /** 文件浏览器 (NavComposeLambda case 10): the picked file is copied to the cache and queued as APK, image or document. */
    fun onFilePicked(uri: Uri?, context: Context, navController: NavHostController) {
        // A null uri returns without queuing or navigating.
        if (uri == null) return
        val file = copyUriToCache(context, uri)
        // The ".apk" suffix is checked first, so base.apk is APK whatever isImageFile says;
        // anything that is neither APK nor image falls to DOC.
        val type = when {
            file.name.endsWith(".apk") -> ApkSourceType.APK
            FileUploadUtils.isImageFile(file.extension) -> ApkSourceType.IMG
            else -> ApkSourceType.DOC
        }
        FileUploadUtils.pendingUploads.add(AppInfo(file.length(), file.absolutePath, type))
        startAndShowTransfers(navController)
    }

    private fun startAndShowTransfers(navController: NavHostController) {
        // The flag stops a second queue run from starting; while one runs, new entries are only
        // added to pendingUploads.
        if (!FileUploadUtils.uploading) {
            FileUploadUtils.uploading = true
            FileUploadUtils.uploadNextPending()
        }
        // Pops the picker before navigating, so going back from "TransmissionList" returns to the
        // screen below the picker.
        navController.popBackStack()
        navController.navigate("TransmissionList")
    }

    companion object {

        /**
         * A content URI takes DISPLAY_NAME from the first row, and a file URI takes its last path
         * segment. Other schemes and missing names fall back to "unknown_file". Files with the
         * same name share one cache file, so picking two "x.png" overwrites the first copy. If
         * openInputStream returns null, the File is returned without any copy.
         */
        fun copyUriToCache(context: Context, uri: Uri): File {
            val fileName = when {
                uri.scheme == "content" -> {
                    // 通过 ContentResolver 查询
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (cursor.moveToFirst() && nameIndex >= 0) {
                            cursor.getString(nameIndex)
                        } else {
                            null
                        }
                    }
                }

                uri.scheme == "file" -> {
                    // 直接从路径获取
                    val path = uri.path
                    File(path!!).name
                }

                else -> null
            }

            // 只取文件名部分，避免路径穿越到缓存目录之外
            val file = File(context.cacheDir, File(fileName ?: "unknown_file").name)

            // 使用 context 复制内容到本地
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            return file
        }

        /**
         * Searches depth first and returns an empty list for a missing path or a non-directory. An
         * unreadable folder, where listFiles gives null, adds nothing. The suffix test is
         * case-sensitive, so "App.APK" is not matched.
         */
        fun findApkFiles(dir: File): ArrayList<File> {
            val result = arrayListOf<File>()
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        // 递归查找子目录
                        result.addAll(findApkFiles(file))
                    } else if (file.name.endsWith(".apk")) {
                        // 添加符合条件的 APK 文件
                        result.add(file)
                    }
                }
            }
            return result
        }
    }


}
