package com.zenbero.app.feature.device.view

import com.zenbero.app.TextInputClickAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette
import coil.compose.AsyncImage
import com.zenbero.app.core.model.entity.DeviceEntity
import menu.DeviceMenuItem

// Pieces of the device detail page (DeviceDetailContent2) that the tree names but does not hold.
// ConfirmDialog has the form of core/component/dialog's ConfirmDialog (left out until core builds).

val DeviceIdTextColor = Color(ColorPalette.colorOutline)
val CopyButtonColor = Color(ColorPalette.colorPrimary)
val PrimaryColor = Color(ColorPalette.colorPrimary)

/** The function grid: every DeviceMenuItem for roomVersionTag 13, else all but the two Volcengine ones. */
fun LazyGridScope.deviceActionItems(device: DeviceEntity?, onItemClick: (Int) -> Unit) {
    val size = if (device != null && device.roomVersionTag == 13) {
        DeviceMenuItem.entries.size
    } else {
        DeviceMenuItem.entries.count { it != DeviceMenuItem.VEPHONE_NEW && it != DeviceMenuItem.VEPHONE_PAD_MODE }
    }
    items(size) { index ->
        Column(modifier = Modifier.clickable { onItemClick(index) }, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(DeviceMenuItem.entries[index].imageRes), null, Modifier.padding(top = 10.dp, bottom = 5.dp))
            Text(DeviceMenuItem.entries[index].title, Modifier.padding(bottom = 10.dp), fontSize = 12.sp)
        }
    }
}

/**
 * A cloud phone's screenshot (the device page, the home grid's tiles); a new [timestamp] loads the
 * picture again. [placeholder] and [error] are drawables shown while loading and on failure, 0 for none.
 */
@Composable
fun DeviceScreenshot(url: String, timestamp: Long, placeholder: Int, error: Int, modifier: Modifier, contentDescription: String?) {
    AsyncImage(model = if (url.isEmpty()) null else "$url?t=$timestamp", contentDescription = contentDescription,
        modifier = modifier.background(Color.Black),
        placeholder = if (placeholder != 0) painterResource(placeholder) else null,
        error = if (error != 0) painterResource(error) else null, contentScale = ContentScale.Crop)
}

@Composable
fun ConfirmDialog(title: String, subtitle: String? = null, onConfirm: () -> Unit, onCancel: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = onCancel?.let { { TextButton(onClick = it) { Text("取消") } } },
        title = { Text(title) },
        text = subtitle?.let { { Text(it) } },
    )
}

/**
 * A one-line input (the device remark, a group name); confirming runs TextInputClickAction's [variant]
 * (10 hands the text to [onConfirm]; 5 refuses an empty group name first).
 */
@Composable
fun RemarkInputDialog(initial: String, onDismiss: () -> Unit, title: String = "修改备注", variant: Int = 10, onConfirm: (String) -> Unit) {
    val textState = remember { mutableStateOf(initial) }
    var text by textState
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = TextInputClickAction(onConfirm, textState, variant)) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
    )
}

@Composable
fun LoadingOverlay(text: String) {
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = Color.White)
            Text(text, color = Color.White, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
