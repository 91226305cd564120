/*
 * Draws the upload pipeline's root page: a top bar with a back button, and two full-width buttons
 * that open the add-files page or the upload list. The screen reads no state and keeps none of its
 * own. Every action is a single call into FileUploadMainViewModel, which performs the navigation,
 * so the route strings here are the only link to the destination pages.
 */
package fileupload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadMainViewModel
import com.zenbero.app.me.file.DriveButton
import theme.AppColors

object FileUploadMainScreens {
    /**
     * The newer pipeline's root (route `file/root`, `k_2(18)`): its two pages, picking files to upload
     * (`file/add`) and the upload list (`file/upload`), reached through the model's navigator.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FileUploadMainScreen(model: FileUploadMainViewModel) {
        // The Scaffold's inner padding is applied before the 16dp inset, so the buttons start
        // below the top bar.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("文件上传", fontSize = 18.sp) },
                navigationIcon = { TextButton(onClick = { model.navigateBack() }) { Text("返回", color = AppColors.TextPrimary) } },
            )
        }) { padding ->
            Column(Modifier.padding(padding).fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // These strings must match the routes that FileAddContent and FileUploadContent
                // serve.
                DriveButton("添加文件", Modifier.fillMaxWidth()) { model.navigateTo("file/add") }
                DriveButton("上传列表", Modifier.fillMaxWidth()) { model.navigateTo("file/upload") }
            }
        }
    }
}
