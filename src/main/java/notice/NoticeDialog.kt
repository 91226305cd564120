package notice

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The home screen's notice pop-up: title, text and a close button; closing (button or outside tap)
 * calls [onDismiss], which marks the notice read. [imageUrl] is the notice's picture when it has one.
 */
@Composable
fun NoticeDialog(title: String, content: String, imageUrl: String?, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("我知道了") } },
        title = { Text(title) },
        text = { Text(content) },
    )
}
