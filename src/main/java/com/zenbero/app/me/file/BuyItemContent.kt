/*
 * Renders one row of the pending-upload list by looking up an entry in
 * FileUploadUtils.pendingUploads by position and showing its icon, names, formatted size and a
 * progress bar. The bar reads the shared uploadProgress value, which it treats as a percentage, so
 * only the row at position 0 is tied to the upload in flight.
 */
package com.zenbero.app.me.file

import android.text.format.Formatter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.zenbero.app.me.file.FileUploadUtils.pendingUploads
import com.zenbero.app.me.file.FileUploadUtils.uploadProgress
import theme.AppColors

object BuyItemContent {
    @Composable
    fun Item(index: Int) {
        // index is a position in pendingUploads, so the caller must keep it within that
        // collection's range.
        val item = pendingUploads[index]
        // Row: icon on the left, text column and progress on the right
        Row(Modifier.padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // Icon, app name and package name are optional: a null field simply leaves out its
            // element, so rows can differ in height.
            item.icon?.let { Image(it.toBitmap().asImageBitmap(), contentDescription = null, modifier = Modifier.size(40.dp)) }
            // weight(1f) gives the text column all the width left after the icon, so the progress
            // bar can fill it.
            Column(Modifier.padding(start = 10.dp).weight(1f)) {
                item.appName?.let { Text(it, color = AppColors.TextPrimary) }
                item.packageName?.let { Text(it, color = AppColors.TextSecondary) }
                // formatFileSize turns the byte count into a unit string for the device locale,
                // e.g. 1536 bytes shows as roughly 1.5 kB.
                Text(Formatter.formatFileSize(LocalContext.current, item.fileSize), color = AppColors.TextHint)
                // Only the first item shows the running upload's progress (0-100)
                LinearProgressIndicator(
                    progress = { (if (index == 0) uploadProgress.floatValue else 0.0f) / 100f },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    color = AppColors.Accent,
                )
            }
        }
    }
}
