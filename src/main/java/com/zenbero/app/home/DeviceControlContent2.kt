/*
 * Draws the detail page of one device as a class whose constructor holds the device's fixed texts
 * and whose invoke renders them with Compose. A cropped background image lies under a column with
 * a back bar, the device ID and a copy button, a clickable preview loaded from model.avatarUrl, a
 * description line, and a four-column grid whose items come from provideItem(model). Taps in the
 * grid arrive as label strings and lead to toasts or clipboard copies. Boolean state on the model
 * decides which dialogs are drawn on top: isBusy for the nickname dialog, isPowerOn for the
 * loading dialog, and isOnline and isRebooting for the reboot and reset confirmations. Each dialog
 * closes by setting its flag back to false.
 */
package com.zenbero.app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast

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
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat.getSystemService
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.zenbero.app.R
import kotlinx.coroutines.launch

/**
 * Holds everything the page shows as plain constructor values; these are vals, so the texts stay
 * fixed for the life of this instance, and only the model's state fields change while the page is
 * shown.
 */
class DeviceControlContent2(
    val model: DeviceControlModel,
    val deviceId: String,
    val host: NavController,
    val context: Context,
    val deviceName: String,
    val deviceType: String,
    val deviceStatus: String,
    val deviceDescription: String,
    val deviceSerial: String,
    val deviceAddress: String,
    val cloudPhoneName: String
) {
    /**
     * innerPadding is applied only to the outer box, so the background image and every dialog
     * below sit inside that padding too.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // Copies each constructor property into a local of the same name; the lambdas below
        // capture these locals, which hold the same values as the properties.
        val context = context
        val deviceId = deviceId

        val deviceName = deviceName
        val deviceType = deviceType
        val deviceStatus = deviceStatus
        val deviceDescription = deviceDescription
        val deviceSerial = deviceSerial
        val deviceAddress = deviceAddress

        // Box children are drawn in order, so the background image comes first and the dialogs
        // declared last appear over the page content.
        Box(modifier = Modifier
            .padding(innerPadding)) {
            // 背景图片
            Image(
                painter = painterResource(id = R.mipmap.home_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // 内容
            Column {
                // The back action pops one entry off the NavController's stack; the bar is
                // transparent so the background image shows through it.
                TopAppBar(
                    title = { TopBar(onBackPressed = { host.navigateUp() }, title = cloudPhoneName) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )

                // 设备ID
                Row(
                    modifier = Modifier
                        .padding(bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "设备ID $deviceId",
                        color = ColorSecondaryText,
                        fontSize = 10.sp,
                    )

                    // Copies deviceId as plain text to the system clipboard and confirms with a
                    // short toast; the !! throws if ContextCompat returns no ClipboardManager. The
                    // grid's 设备ID item repeats this same sequence.
                    Button(
                        onClick = {
                            val myData: ClipData = ClipData.newPlainText("text", deviceId)
                            val clipboard: ClipboardManager = getSystemService(context, ClipboardManager::class.java)!!
                            clipboard.setPrimaryClip(myData)
                            Toast.makeText(context, "设备ID:${deviceId}\n" +
                                    "已复制到剪切板"
                                , Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(30.dp, 20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ColorPrimary,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // Zero content padding on the button lets this 10sp label fit inside the
                        // 20dp-high button.
                        Text(text = "复制", fontSize = 10.sp)
                    }
                }

                // 云手机画面
                Box(
                    modifier = Modifier
                        .clickable {
                            // A tap on the preview shows name, type and status in a toast, the
                            // same text as the grid's 设备名称 item. Modifier order matters here:
                            // weight(1f) gives the box the column's leftover height, and
                            // aspectRatio(0.65f) then derives the width from it, e.g. 400dp high
                            // gives 260dp wide; clip then rounds both the image and the caption.
                            Toast.makeText(context, "设备名称:${deviceName}\n" +
                                    "设备类型:${deviceType}\n" +
                                    "设备状态:${deviceStatus}\n", Toast.LENGTH_SHORT).show()
                        }
                        .weight(1f)
                        .aspectRatio(0.65f)
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    // The preview URL is read from the model each time this part composes.
                    AsyncImage(
                        model = model.avatarUrl.value,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Caption pinned to the bottom edge across the full width, on a vertical
                    // orange-to-red gradient; it only labels the image, while the tap is handled
                    // by the box's clickable.
                    Material3Text(
                        text = "点击进入云手机",
                        color = Color.White,
                        fontSize = 13.sp,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .align(Alignment.BottomCenter)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color(0xFFF6531F),
                                        Color(0xFFF50909)
                                    )
                                )
                            )
                            .padding(vertical = 8.dp),
                        textAlign = TextAlign.Center,
                    )
                }

                // 设备描述
                Text(
                    text = deviceDescription.toDisplayText(),
                    color = ColorPrimary,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(top = 22.dp, bottom = 28.dp)

                )
                // 设备属性列表
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .background(Color.White)
                        .padding(top = 10.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // Each grid tap arrives as its label string and is logged first; labels not
                    // matched below do nothing beyond that log. The items themselves come from
                    // provideItem(model).
                    faultText(
                        onCLick = { it ->
                            Log.d("faultText", "faultText: $it")
                            when(it){
                                "设备名称" -> {
                                    Toast.makeText(context, "设备名称:${deviceName}\n" +
                                            "设备类型:${deviceType}\n" +
                                            "设备状态:${deviceStatus}\n", Toast.LENGTH_SHORT).show()
                                }
                                "设备备注" -> {
                                    // The remark item shows a fixed no-remark toast and does not
                                    // read the model.
                                    Toast.makeText(context, "暂无备注", Toast.LENGTH_SHORT).show()
                                }

                                "镜像设置" ->{
                                    // Puts a fixed web link on the clipboard instead of opening
                                    // it, then confirms with a toast.
                                    val myClipboard: ClipboardManager = getSystemService(context, ClipboardManager::class.java)!!
                                    val myClip = ClipData.newPlainText("text", "https://github.com/microg/GmsCore/")
                                    myClipboard.setPrimaryClip(myClip)
                                    Toast.makeText(context, "链接复制到剪切板", Toast.LENGTH_SHORT).show()
                                }
                                "设备型号" -> {
                                    // The model item shows deviceSerial; there is no separate
                                    // model field.
                                    Toast.makeText(context, "设备型号:${deviceSerial}\n", Toast.LENGTH_SHORT).show()
                                }
                                "设备ID" -> {
                                    val myData: ClipData = ClipData.newPlainText("text", deviceId)
                                    val clipboard: ClipboardManager = getSystemService(context, ClipboardManager::class.java)!!
                                    clipboard.setPrimaryClip(myData)
                                    Toast.makeText(context, "设备ID:${deviceId}\n" +
                                            "已复制到剪切板"
                                        , Toast.LENGTH_SHORT).show()
                                }
                                "设备地址" -> {
                                    // Same copy-and-toast sequence as the ID button, applied to
                                    // deviceAddress.
                                    val myData: ClipData = ClipData.newPlainText("text", deviceAddress)
                                    val clipboard: ClipboardManager = getSystemService(context, ClipboardManager::class.java)!!
                                    clipboard.setPrimaryClip(myData)
                                    Toast.makeText(context, "设备地址:${deviceAddress}\n" +
                                            "已复制到剪切板"
                                        , Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        onRendItem = {
                            provideItem(model)
                        }
                    )
                }
            }

            // 备注修改对话框
            if(model.isBusy.value){
                // Shown for as long as model.isBusy.value is true; the entered text goes to
                // UpdateNicknameAction together with this page's deviceId.
                ModeNameDialog("修改备注","请输入备注名称",
                    model.statusText.value){
                    // Clearing isBusy first removes the dialog on the next recomposition, before
                    // the update request has finished.
                    model.isBusy.value = false
                    // The update runs in viewModelScope, so it is tied to the model rather than to
                    // this composable and keeps running if the dialog or page leaves composition;
                    // it receives the text entered in the dialog.
                    model.viewModelScope.launch { UpdateNicknameAction(deviceId, it, model)() }
                }
            }
            // 截屏
            LoadingDialog(
                model.isPowerOn.value,
                "截屏中"
            )

            // 重启设备
            if(model.isOnline.value){
                // Dismissing sets isOnline back to false, which removes the dialog; confirming
                // sends the reboot, whose answer does the same.
                ConfirmationDialog(
                    title = "是否重启设备？",
                    text = "预计1分钟内完成",
                    onConfirm = { model.viewModelScope.launch { RebootDeviceCoroutine(model) { model.isOnline.value = false }.run() } },
                    onDismiss = { model.isOnline.value = false }
                )
            }

            // 重置设备
            if(model.isRebooting.value){
                // Dismissing sets isRebooting back to false; confirming runs ResetDeviceAction,
                // which the text warns erases all data on the device.
                ConfirmationDialog(
                    title = "是否恢复出厂设置？",
                    text = "恢复出厂后将清除该设备内的所有数据",
                    onConfirm = { model.viewModelScope.launch { ResetDeviceAction(model) { model.isRebooting.value = false }.resetDevice() } },
                    onDismiss = { model.isRebooting.value = false }
                )
            }
        }
    }
}
