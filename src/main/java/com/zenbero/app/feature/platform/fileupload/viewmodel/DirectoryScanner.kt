package com.zenbero.app.feature.platform.fileupload.viewmodel

import file.transfer.FileInfo
import java.io.File
import java.io.UncheckedIOException
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList
import java.nio.file.AccessDeniedException
import timber.log.Timber

/**
 * Lists the direct children of rootPath and scans each from depth 1 (protected Android/data and
 * Android/obb roots are logged and skipped), which fills the shared result list.
 */
class DirectoryScanner(
    private val rootPath: String,
    private val viewModel: FileAddViewModel,
    private val maxDepth: Int
) {

    suspend operator fun invoke(): List<FileInfo> {
        val rootDir = File(rootPath)
        // A missing path or a plain file gives an empty list, not an error.
        if (!rootDir.exists() || !rootDir.isDirectory) return emptyList()

        // Copy-on-write list, so entries can be added while the stream is still being walked.
        val results = CopyOnWriteArrayList<FileInfo>()
        val rootNioPath = Paths.get(rootPath)

        try {
                // use closes the directory stream, and the handle it holds, even when the walk
                // throws.
                Files.list(rootNioPath).use { stream ->
                    stream.forEach {
                        if (FileAddViewModel.isAndroidDataPath(it)) {
                            Timber.tag("appdev").v("跳过受保护根目录: ${it.fileName}")
                        } else viewModel.scanDirectory(it, 1, maxDepth, results)
                    }
                }
        } catch (e: AccessDeniedException) {
            Timber.tag("devlog").e(e, "根目录访问被拒绝: ${e.file}")
        } catch (e: UncheckedIOException) {
            // Stream iteration wraps IO errors in UncheckedIOException, so the real cause is
            // checked here.
            val cause = e.cause // 获取被包装的 AccessDeniedException
            if (cause is AccessDeniedException) {
                Timber.tag("devlog").e(cause, "访问受保护目录被拒绝: ${cause.file}")
            } else {
                Timber.tag("devlog").e(e, "扫描发生IO异常")
            }
        } catch (e: Exception) {
            Timber.tag("devlog").e(e, "扫描出错")
        }
        // Returns a copy of whatever was collected, including a partial list when the scan failed
        // partway.
        return results.toList()
    }
}
