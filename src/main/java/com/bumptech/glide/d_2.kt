/*
 * Gathers small Compose pieces together with the batch device-management page h, which builds on
 * them: h draws its header with d, its action icons with l and its dialogs from
 * DeviceManagerModel's flags. h keeps the open tab in local state and mirrors it into the model
 * with selectCategory, while the tick lists live in the model per tab. The form row e and the
 * divider x edit a MutableState<String> that the caller owns. The overlays B and q draw nothing
 * unless visible.
 */
package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.zenbero.app.core.utils.ApiEnvConfig
import theme.AppColors
import com.zenbero.app.me.DeviceManagerModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.TextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Checkbox
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column

/**
 * App helpers the shrinker merged into this holder (not Glide): only the members the screens call so
 * far. [a0] tells of a failure and [b0] of a success, each as a short toast; callers on any thread are
 * served on the main thread. [l] draws a drawable or mipmap resource, [w] an image from a URL; [d] is the old
 * pages' title bar and [q] their "processing" dialog.
 */
object d_2 {
    @JvmStatic
    @Composable
    fun l(res: Int, modifier: Modifier? = null, contentDescription: String? = null) {
        // A null modifier falls back to a plain Modifier, and a null contentDescription leaves the
        // image unlabelled for accessibility.
        Image(painterResource(res), contentDescription, modifier ?: Modifier)
    }

    /** While [visible], a dim layer over the page that takes the taps (to [onClick]) with [content] centred. */
    @JvmStatic
    @Composable
    fun B(visible: Boolean, onClick: () -> Unit, modifier: Modifier?, content: @Composable () -> Unit) {
        // Returning before the Box means the overlay leaves composition entirely while hidden.
        if (!visible) return
        // The layer fills its parent and its clickable has no indication, so taps anywhere on the
        // dim area reach onClick with no ripple and never reach the page beneath.
        Box(
            (modifier ?: Modifier).fillMaxSize().background(Color(0x66000000))
                .clickable(remember { MutableInteractionSource() }, null, onClick = onClick),
            contentAlignment = Alignment.Center
        ) { content() }
    }

    /** An image loaded from [url], sized [width] x [height] where given. */
    @JvmStatic
    @Composable
    fun w(url: String?, width: Dp? = null, height: Dp? = null, modifier: Modifier = Modifier) {
        // The width and height are appended after the caller's modifier, so a size the caller
        // already set comes first and takes precedence; either one left null adds nothing.
        var m = modifier
        if (width != null) m = m.width(width)
        if (height != null) m = m.height(height)
        AsyncImage(url, null, m)
    }

    /** The old pages' title bar: a back arrow that pops [navController], [title] centred, [actions] at the end. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun d(navController: NavController, title: String, colors: TopAppBarColors? = null, actions: (@Composable RowScope.() -> Unit)? = null) {
        // Without colors the bar uses the centre-aligned defaults with a white container, and a
        // null actions slot becomes empty.
        CenterAlignedTopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                }
            },
            actions = actions ?: {},
            colors = colors ?: TopAppBarDefaults.centerAlignedTopAppBarColors(Color.White)
        )
    }

    /**
     * Route `DeviceManager`: the older batch management. Tabs 全部设备 / 即将到期, tick devices, then
     * reboot, factory reset, copy ids or remarks, or set one remark on all ticked devices.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun h(navController: NavController, model: DeviceManagerModel? = null) {
        val m = model ?: viewModel<DeviceManagerModel>()
        val context = LocalContext.current
        // The open tab starts at the model's selectedCategory and is then held locally; remember
        // keeps it only while this page stays composed.
        val page = remember { mutableIntStateOf(m.selectedCategory) }
        // The effect is keyed on the tab, so selectCategory runs once on first composition and
        // again on every tab change, never on plain recompositions.
        LaunchedEffect(page.intValue) { m.selectCategory(page.intValue) }
        // Each tab's tick list is created on the tab's first visit and stored in the model.
        // Switching from tab 0 to 1 and back therefore finds tab 0's ticks intact. The lists hold
        // row indices into that tab's list.
        val selection = m.selectionStates.getOrPut(page.intValue) { mutableStateListOf() }
        Column(Modifier.fillMaxSize().background(AppColors.Divider)) {
            d(navController, "设备管理")
            TabRow(page.intValue) {
                m.tabTitles.forEachIndexed { index, title -> Tab(page.intValue == index, { page.intValue = index }, text = { Text(title) }) }
            }
            LazyColumn(Modifier.weight(1f)) {
                // A tab whose list is still null shows no rows.
                itemsIndexed(m.deviceLists[page.intValue].orEmpty()) { index, device ->
                    Row(Modifier.fillMaxWidth().padding(top = 1.dp).background(Color.White).clickable {
                        // A tap toggles the row index: tapping row 3 twice adds 3, then removes
                        // it.
                        if (index in selection) selection.remove(index) else selection.add(index)
                    }.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(index in selection, null)
                        Text(device["nick"]?.toString() ?: "", Modifier.weight(1f), color = AppColors.TextPrimary)
                        Text(device["expireTime"]?.toString() ?: "", color = AppColors.TextSecondary)
                    }
                }
            }
            Row(Modifier.fillMaxWidth().background(Color.White)) {
                m.actionLabels.forEachIndexed { action, label ->
                    Column(Modifier.weight(1f).clickable {
                        // Reboot (0) and factory reset (1) ask for confirmation first, and remark
                        // (4) first asks for text; every other action index runs at once with the
                        // current tab.
                        when (action) {
                            0 -> m.showRestartDialog.value = true
                            1 -> m.showFactoryDialog.value = true
                            4 -> m.showRemarkDialog.value = true
                            else -> DeviceManagerModel.runBatchAction(m, action, page.intValue, context)
                        }
                    }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Icons are looked up by the same index as labels, so actionIcons needs at
                        // least as many entries as actionLabels.
                        l(m.actionIcons[action], Modifier.size(24.dp))
                        Text(label, color = AppColors.TextPrimary)
                    }
                }
            }
        }
        // A local composable shared by the two yes/no dialogs. While the flag is true it shows the
        // dialog, and confirm lowers the flag before running the action with the same index.
        // Dismissing, an outside tap or cancel only lower the flag.
        @Composable
        fun confirm(flag: MutableState<Boolean>, title: String, text: String, action: Int) {
            if (flag.value) {
                AlertDialog(
                    onDismissRequest = { flag.value = false }, title = { Text(title) }, text = { Text(text) },
                    confirmButton = { TextButton(onClick = { flag.value = false; DeviceManagerModel.runBatchAction(m, action, page.intValue, context) }) { Text("确定") } },
                    dismissButton = { TextButton(onClick = { flag.value = false }) { Text("取消") } },
                )
            }
        }
        // The restart dialog's confirm runs action 0 and the reset dialog's confirm runs action 1,
        // matching the indices the action bar routes to them.
        confirm(m.showRestartDialog, "是否重启设备？", "预计1分钟内完成", 0)
        confirm(m.showFactoryDialog, "是否恢复出厂设置？", "恢复出厂后将清除该设备内的所有数据", 1)
        if (m.showRemarkDialog.value) {
            // The text is remembered only while the dialog is composed, so each opening starts
            // with an empty field.
            val remark = remember { mutableStateOf("") }
            // The typed remark is passed to runBatchAction as the extra argument, even when left
            // empty.
            AlertDialog(
                onDismissRequest = { m.showRemarkDialog.value = false }, title = { Text("修改备注") },
                text = { TextField(remark.value, { remark.value = it }, placeholder = { Text("请输入备注名称") }) },
                confirmButton = { TextButton(onClick = { m.showRemarkDialog.value = false; DeviceManagerModel.runBatchAction(m, 4, page.intValue, context, remark.value) }) { Text("确定") } },
                dismissButton = { TextButton(onClick = { m.showRemarkDialog.value = false }) { Text("取消") } },
            )
        }
    }

    /** While [visible], a dialog with a spinner and [text] (e.g. "订单处理中"). */
    @JvmStatic
    @Composable
    fun q(visible: Boolean, text: String) {
        if (!visible) return
        // An empty onDismissRequest means back and outside taps do not close the dialog; it goes
        // away only when visible turns false.
        Dialog(onDismissRequest = {}) {
            // The spinner sits in the centre of the 120 dp box and the text along its bottom edge.
            Box(Modifier.size(120.dp).background(Color(0xCC000000)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
                Text(text, Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp), color = Color.White)
            }
        }
    }

    /**
     * The old forms' input row: [title] on the left, then a field for [content] showing [hint] while empty,
     * cut to [maxLength]; with [countdownText], a tappable "获取验证码"/seconds text at the end runs [onCountdownClick].
     */
    @JvmStatic
    @Composable
    fun e(
        title: String,
        hint: String,
        content: MutableState<String>,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        readOnly: Boolean = false,
        maxLength: Int = Int.MAX_VALUE,
        countdownText: String? = null,
        onCountdownClick: () -> Unit = {},
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title column has a fixed 90 dp width, so the fields in stacked rows start at the
            // same x.
            Text(title, Modifier.width(90.dp), fontSize = 15.sp)
            // Input is cut to maxLength on every change: with maxLength 11, pasting a 13-digit
            // number keeps the first 11 digits, and the default Int.MAX_VALUE never cuts. The hint
            // is drawn behind the inner field only while content is empty.
            BasicTextField(
                value = content.value, onValueChange = { content.value = it.take(maxLength) }, readOnly = readOnly,
                singleLine = true, visualTransformation = visualTransformation, keyboardOptions = keyboardOptions,
                textStyle = TextStyle(fontSize = 15.sp), modifier = Modifier.weight(1f),
                decorationBox = { inner -> Box { if (content.value.isEmpty()) Text(hint, color = Color.Gray, fontSize = 15.sp); inner() } },
            )
            // With countdownText null the trailing text is left out; when it is shown, every tap
            // reaches onCountdownClick whatever the text says.
            if (countdownText != null) Text(countdownText, Modifier.clickable(onClick = onCountdownClick), color = Color(0xFFF6531F), fontSize = 14.sp)
        }
    }

    /** The thin line between the old forms' rows. */
    @JvmStatic
    @Composable
    fun x() = HorizontalDivider(color = Color(0xFFEEEEEE))

    /**
     * a0 and b0 end in the same toast call, so a failure message and a success message look the
     * same.
     */
    @JvmStatic
    fun a0(msg: String) = toast(msg)

    @JvmStatic
    fun b0(msg: String) = toast(msg)

    /**
     * Posting to a Handler on the main looper lets any thread request a toast. The call returns at
     * once, and the toast shows on the main thread's next turn. It uses the application context
     * from ApiEnvConfig, so no activity is needed.
     */
    private fun toast(msg: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
