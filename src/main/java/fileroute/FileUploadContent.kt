/*
 * Supplies the composable for file/upload: FileUploadStatusScreen, with a Hilt view model obtained
 * for the current back-stack entry; the entry's arguments are never read.
 */
package fileroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.platform.fileupload.view.FileUploadStatusScreen

/** The content of "file/upload". */
object FileUploadContent {
    val fileUpload: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FileUploadStatusScreen(hiltViewModel()) }
}
