/*
 * Supplies the composable for file/root: FileUploadMainScreen, with a Hilt view model scoped to
 * the back-stack entry, whose arguments are never read.
 */
package fileroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import fileupload.FileUploadMainScreens

/** The content of "file/root". */
object FileRootContent {
    val fileRoot: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FileUploadMainScreens.FileUploadMainScreen(hiltViewModel()) }
}
