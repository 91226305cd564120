/*
 * Immutable record of a file in a transfer list: optional app metadata, path, size, type,
 * credentials and checksum, with transfer status and progress.
 */
package file.transfer

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import com.zenbero.app.core.model.entity.TempCredential

/**
 * Status defaults to PendingStatus and id to the hash of filePath, so entries sharing a path share
 * an id.
 */
data class FileInfo(
    val appName: String? = null,
    val packageName: String? = null,
    val versionName: String? = null,
    val icon: Drawable? = null,
    val fileSize: Long = 0L,
    val filePath: String = "",
    val applicationInfo: ApplicationInfo? = null,
    val firstInstallTime: Long = 0L,
    val fileType: FileType = FileType.APK,
    val needDelectTempFile: Boolean = false,  //是否需要删除临时文件
    val status: TransferStatus = PendingStatus,
    val progress: Float = 0f,
    val id : String = filePath.hashCode().toString(),
    val credentials: TempCredential? = null,
    val md5: String? = null,
    val fileName: String? = null,
    val fileSuffix: String? = null,
)
