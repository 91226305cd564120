/*
 * Compose screens for the cloud-phone settings route and the change-password chooser, plus a thin
 * entry into the renewal phone picker. AuthButton collects the view model's flows (per-item
 * setting flags, preview quality, refresh interval and sheet visibility), lays out one Switch per
 * SettingsItem under its category, and routes every tap through small callback objects built over
 * the same view model. The preview row opens PreviewSheet, which keeps its own choices until
 * confirm hands them to previewSubmit. AuthButtonScreen holds no state and only navigates to one
 * of two password routes.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import theme.AppColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.catalog.SettingsItem
import com.zenbero.app.feature.grouping.view.GroupTopBar
import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel
import evvavia.BackClickRef
import evvavia.CheckedChangeRef
import evvavia.HidePreviewRef
import evvavia.ShowPreviewRef

object AuthButtonComposables {

    /** Route cloud/setting: the cloud-phone setting toggles and the home thumbnail (preview) sheet. */
    @JvmStatic
    @Composable
    fun AuthButton(model: EvvaViaViewModel?) {
        // A model passed in is used as is; otherwise hiltViewModel supplies one scoped to the
        // current navigation entry, so every read below and every callback share that instance.
        val vm = model ?: hiltViewModel()
        // flags maps SettingsItem to a Boolean; each new emission recomposes the switches.
        val flags by vm.settingFlagsState.collectAsState()
        val quality by vm.setting6Live.collectAsState()
        // rate is shown in seconds on the preview row and also seeds the sheet's interval chips;
        // quality seeds its clarity chips.
        val rate by vm.setting17Live.collectAsState()
        val sheet by vm.previewSheetVisible.collectAsState()
        // Keyed on vm, so recompositions reuse one callback object, and a different view model
        // gets a fresh one.
        val onChecked = remember(vm) { CheckedChangeRef(vm) }
        Scaffold(topBar = { GroupTopBar("云机设置", BackClickRef(vm)) }) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                // groupBy keeps first-seen order for both the categories and the items in each, so
                // the enum's declaration order sets the layout: 权限设置 with MICROPHONE, CAMERA and
                // AUDIO first, then 显示设置 with the other four.
                SettingsItem.entries.groupBy { it.category }.forEach { (category, items) ->
                    Text(category, Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), color = Color.Gray)
                    items.forEach { item ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(item.title, Modifier.weight(1f))
                            // A missing key reads as off. onChecked receives only the item, never
                            // the new checked value, so the new state is worked out by the view
                            // model and shows up once flags emits again.
                            Switch(checked = flags[item] == true, onCheckedChange = { onChecked(item) })
                        }
                    }
                }
                // clickable comes before padding, so the whole padded row, not just the text,
                // takes the tap.
                Row(Modifier.fillMaxWidth().clickable(onClick = ShowPreviewRef(vm)).padding(16.dp)) {
                    Text("预览图设置", Modifier.weight(1f))
                    // The interval is printed as stored: 5 gives "5秒 >", and a 0 gives "0秒 >" even
                    // though the sheet would open with 3 selected.
                    Text("${rate}秒 >", color = Color.Gray)
                }
            }
        }
        // The sheet is composed only while sheet is true; leaving the composition drops its
        // remembered choices, so each opening starts again from the current quality and rate.
        if (sheet) PreviewSheet(quality, rate, HidePreviewRef(vm)) { q, r -> vm.previewSubmit(q, r) }
    }

    /** Route `ChangePassword`: change the login password with the old one or with an SMS code. */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AuthButtonScreen(navController: NavHostController) {
        // The top bar gets the controller and the title "修改密码"; the two options sit in a white
        // rounded card on the page background.
        Scaffold(topBar = { d_2.d(navController, "修改密码") }, containerColor = AppColors.PageBackground) { padding ->
            Column(Modifier.padding(padding).padding(horizontal = 30.dp, vertical = 20.dp).background(Color.White, RoundedCornerShape(12.dp))) {
                // clickable before padding(20.dp) makes the full-width padded row the tap target.
                Text("使用原密码修改", Modifier.fillMaxWidth().clickable { navController.navigate("OldPasswordChangePassword") }.padding(20.dp))
                HorizontalDivider(Modifier.padding(horizontal = 20.dp), color = AppColors.Divider)
                // The trailing "/0" fills the path argument of the MobileCodeEditPassword route.
                Text("使用手机验证码修改", Modifier.fillMaxWidth().clickable { navController.navigate("MobileCodeEditPassword/0") }.padding(20.dp))
            }
        }
    }

    @Composable
    private fun PreviewSheet(quality: Int, rate: Int, onDismiss: () -> Unit, onConfirm: (Int, Int) -> Unit) {
        // remember has no key, so the value is read once per opening; a change to quality while
        // the dialog is up is ignored.
        val chosenQuality = remember { mutableIntStateOf(quality) }
        // An interval of 0 or less falls back to 3, the first chip. A stored interval outside 3,
        // 5, 10 and 30, such as 7, keeps 7 and leaves no chip selected until the user picks one.
        val chosenRate = remember { mutableIntStateOf(if (rate > 0) rate else 3) }
        // Confirm only calls onConfirm; the dialog stays until the caller's sheet flag turns
        // false. Dismiss and tapping outside both call onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton({ onConfirm(chosenQuality.intValue, chosenRate.intValue) }) { Text("确定") } },
            dismissButton = { TextButton(onDismiss) { Text("取消") } },
            title = { Text("预览图设置") },
            text = {
                Column {
                    Text("预览图清晰度")
                    Row {
                        // Quality is sent as 0 for 标清 (standard) and 1 for 高清 (high definition).
                        listOf(0 to "标清", 1 to "高清").forEach { (value, label) ->
                            FilterChip(chosenQuality.intValue == value, { chosenQuality.intValue = value }, { Text(label) },
                                Modifier.padding(end = 8.dp))
                        }
                    }
                    Text("预览图刷新间隔")
                    Row {
                        // Each value is an interval in seconds, the same unit as rate.
                        listOf(3, 5, 10, 30).forEach { value ->
                            FilterChip(chosenRate.intValue == value, { chosenRate.intValue = value }, { Text("${value}秒") },
                                Modifier.padding(end = 8.dp))
                        }
                    }
                }
            },
        )
    }

    /** Route `RenewalSelectionDevice`: the older renewal's phone picker (body in RenewalSelectionDeviceScreen.kt). */
    @Composable
    fun AuthButtonDetailScreen(navController: androidx.navigation.NavController, model: com.zenbero.app.me.buy.RenewalSelectionDeviceModel? = null) {
        // Passes the controller and optional model on unchanged.
        renewalSelectionDeviceScreen(navController, model)
    }
}
