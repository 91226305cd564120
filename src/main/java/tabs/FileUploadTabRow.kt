/*
 * Draws one tab per AuthorizeRole in declaration order and reports taps by position. The caller
 * holds the selected index and must pass it back for the selection to move.
 */
package tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import file.transfer.AuthorizeRole
import theme.AppColors

/** The file-add page's tabs (AuthorizeRole: 本机应用 / 安装包 / 图片). */
@Composable
fun FileUploadTabRow(selectedTabIndex: Int, onTabSelected: (Int) -> Unit) {
    TabRow(selectedTabIndex = selectedTabIndex, containerColor = Color.White) {
        // The selected tab's text uses the primary colour and the others the secondary.
        AuthorizeRole.entries.forEachIndexed { index, role ->
            Tab(selected = selectedTabIndex == index, onClick = { onTabSelected(index) }, text = {
                Text(role.label, color = if (selectedTabIndex == index) AppColors.TextPrimary else AppColors.TextSecondary)
            })
        }
    }
}
