/*
 * Supplies the composable for the file/add destination: FileAddScreen, with a view model that Hilt
 * scopes to the current back-stack entry.
 */
package fileroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.platform.fileupload.view.FileAddScreen

/** The content of "file/add". */
object FileAddContent {
    val fileAdd: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FileAddScreen(hiltViewModel()) }
}
