/*
 * Draws the device detail screen: a cropped background, a transparent top bar with back, refresh
 * and settings buttons, the device ID with a copy button, a clickable screenshot preview, the
 * remaining time and a grid of action items. It holds no state of its own. The Boolean flags
 * passed in decide which overlay and dialogs are stacked on top, and each tap is passed to a
 * caller callback rather than handled here, apart from the clipboard copy. Everything sits in one
 * Box, so later children draw over earlier ones: the background is at the bottom, the content
 * Column is above it, and the overlay and dialogs are on top.
 */
package com.zenbero.app.feature.device.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.ExpireTimeUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceDetailContent2(
    isCapturing: Boolean,
    showNickname: Boolean,
    device: DeviceEntity?,
    onNickChange: (DeviceEntity?, String) -> Unit,
    onNickClick: () -> Unit,

    showRebootDialog: Boolean,
    onRebootRequest: (Boolean) -> Unit,
    onRebootCancel: () -> Unit,

    showResetDialog: Boolean,
    onResetConfirm: () -> Unit,
    onResetCancel: () -> Unit,

    context: Context,
    onRoomSelect: (Int) -> Unit,
    onTitleClick: () -> Unit,
    onActionClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onEnterClick: () -> Unit,

    imageUrl: String,
    imageTimestamp: Long,
    innerPadding: PaddingValues
) {
    // innerPadding is applied to the outer Box, so the background image, the content and every
    // overlay stay inside the area the caller leaves free.
    Box(modifier = Modifier.padding(innerPadding)) {
        // 背景图
        Image(
            painter = painterResource(id = R.mipmap.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Children are centred horizontally, and the screenshot box below uses weight(1f), so it
        // takes whatever height the fixed-size rows leave over.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With a null device the title is empty rather than failing.
            TopAppBar(
                title = { Text(text = device?.nick ?: "") },
                navigationIcon = {
                    IconButton(onClick = onTitleClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onActionClick) {
                        Icon(Icons.Filled.Refresh, contentDescription = "刷新")
                    }
                    IconButton(onClick = onConfirmClick) {
                        Icon(Icons.Filled.Settings, contentDescription = "修改备注")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )

            // 设备ID 及复制按钮
            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the device is null, only the prefix label is shown, with no ID after it.
                Text(
                    text = "设备ID ${device?.id ?: ""}",
                    color = DeviceIdTextColor,
                    fontSize = 10.sp
                )
                // The ClipboardManager is fetched from the passed context on every click, and the
                // clip is labelled "id"; a null device puts an empty text on the clipboard.
                Button(
                    onClick = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("id", device?.id ?: ""))
                    },
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(30.dp, 20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CopyButtonColor,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "复制", fontSize = 10.sp)
                }
            }

            // 设备画面，点击进入云手机
            Box(
                modifier = Modifier
                    .clickable(onClick = onEnterClick)
                    .weight(1f)
                    .aspectRatio(0.65f)
                    .clip(RoundedCornerShape(10.dp))
            ) {
                // The enclosing box gets its height from weight first, and aspectRatio 0.65 then
                // sets width from height, so 400dp of height gives 260dp of width; clip rounds the
                // corners of both the image and the banner.
                DeviceScreenshot(imageUrl, imageTimestamp, 0, 0, Modifier.fillMaxSize(), null)
                // This is declared after the screenshot and aligned to BottomCenter, so the
                // full-width banner lies over the lower edge of the image inside the clipped box.
                Text(
                    text = "点击进入云手机",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(PrimaryColor, RectangleShape)
                        .padding(vertical = 8.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }

            // 剩余时间
            Text(
                text = ExpireTimeUtils.getRemainingTime(device?.expireTime ?: ""),
                modifier = Modifier.padding(top = 22.dp, bottom = 28.dp),
                color = PrimaryColor,
                fontSize = 12.sp
            )

            // 功能菜单，版本标记为 13 的设备显示 5 列
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (device?.roomVersionTag == 13) 5 else 4),
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .padding(top = 10.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // The items receive the device and onRoomSelect, and the column count above is 5
                // only when roomVersionTag equals 13; a null device yields null there, so the grid
                // uses 4 columns.
                deviceActionItems(device, onRoomSelect)
            }
        }

        // This comes after the Column in the Box, so it is drawn over the whole screen content for
        // as long as the caller keeps isCapturing true.
        if (isCapturing) {
            LoadingOverlay(text = "截屏中")
        }

        // 修改昵称
        if (showNickname) {
            // The dialog is seeded with the current nick, or with empty text when there is none.
            RemarkInputDialog(device?.nick ?: "", onDismiss = onNickClick) { newNick ->
                onNickChange(device, newNick)
                // After the new nick and the device are handed to onNickChange, the same callback
                // the dialog uses for dismissal is called.
                onNickClick()
            }
        }

        // Reboot 对话框
        if (showRebootDialog) {
            ConfirmDialog(
                title = "是否重启设备？",
                subtitle = "预计1分钟内完成",
                onConfirm = {
                    onRebootRequest(false)
                    onRebootCancel()
                },
                onCancel = { onRebootRequest(false) }
            )
        }

        // Reset 对话框
        if (showResetDialog) {
            ConfirmDialog(
                title = "是否恢复出厂设置？",
                subtitle = "恢复出厂后将清除该设备内的所有数据",
                onConfirm = {
                    onResetConfirm()
                    onResetCancel()
                },
                onCancel = { onResetConfirm() }
            )
        }
    }
}
