@file:JvmName("AbstractDecoder")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.feature.auth.view.SettingValueHandler
import com.zenbero.app.me.AirMobileSettingModel
import com.zenbero.app.me.change.SystemParameterDescriptionModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.zenbero.app.getMmkv
import com.zenbero.app.setting.SettingDefaults
import com.zenbero.app.setting.SphereAlphaModel
import com.zenbero.app.setting.TitleBar

/**
 * Route `SphereAlpha`: the floating-ball transparency options; a tap stores the option's index in
 * MMKV "SphereAlphaModelCacheAlphaKey", which both setting pages read back.
 */
@Composable
fun SphereAlphaScreen(navController: NavController, model: SphereAlphaModel?) {
    val vm = model ?: viewModel<SphereAlphaModel>()
    Scaffold(topBar = { TitleBar(navController, "悬浮球透明度") }) { innerPadding ->
        LazyColumn(Modifier.padding(innerPadding)) {
            items(SettingDefaults.alphaOptions.size) { position ->
                Row(
                    Modifier.fillMaxWidth().height(50.dp).background(Color.White).clickable {
                        // ViewModelActionRunner's SphereAlphaModel branch.
                        vm.alpha.value = position
                        getMmkv().putInt("SphereAlphaModelCacheAlphaKey", vm.alpha.value)
                    }.padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(SettingDefaults.alphaOptions[position], Modifier.weight(1f))
                    RadioButton(selected = vm.alpha.value == position, onClick = null)
                }
            }
        }
    }
}

/**
 * Route `SystemParameterDescription` ("参数说明"): a gradient header over the spec list that
 * `device/replace/tree` returns (DeviceTreeLoader), one row per spec: kernel, RAM and storage.
 */
@Composable
fun SystemParameterScreen(navController: NavController, model: SystemParameterDescriptionModel?) {
    val vm = model ?: viewModel<SystemParameterDescriptionModel>()
    Scaffold(topBar = { TitleBar(navController, "参数说明") }) { innerPadding ->
        Column(Modifier.padding(start = 15.dp, top = innerPadding.calculateTopPadding() + 15.dp, end = 15.dp)) {
            Box(
                Modifier.fillMaxWidth().height(52.dp).background(
                    Brush.verticalGradient(listOf(Color(0xFFF6531F), Color(0xFFF50909))),
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                ),
                contentAlignment = Alignment.CenterStart
            ) {
                Row {
                    Text("", Modifier.padding(start = 20.dp, end = 55.dp), color = Color.White, fontSize = 16.sp)
                    Text("", color = Color.White, fontSize = 16.sp)
                }
            }
            LazyColumn {
                items(vm.treeList.value.size) { index ->
                    val item = vm.treeList.value[index]
                    Column {
                        Row(Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                            d_2.w("https://cdn.example/icon/title_icon.png", 46.dp, 46.dp, Modifier.padding(start = 26.dp, end = 46.dp))
                            // ram and rom go through "%.0f": 8.0 and 128.0 read "8G运存 / 128G总存储".
                            Text(
                                item["kernel"].toString() + " / " + String.format("%.0f", item["ram"]) + "G运存 / " +
                                    String.format("%.0f", item["rom"]) +
                                    "G总存储 / \n机型设置 / 虚拟定位 / 切换ROOT / \n支持360P-1080P画质调整 / \n暂不支持32位应用和ipv6",
                                fontSize = 14.sp
                            )
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/**
 * Route `AirMobileSetting` ("云手机设置"): the permission and display switches in white cards; a
 * switch stores its state and sends its key to `device/setting/update` (SettingValueHandler).
 */
@Composable
fun AirMobileSettingScreen(navController: NavController, model: AirMobileSettingModel?) {
    val vm = model ?: viewModel<AirMobileSettingModel>()
    Scaffold(topBar = { TitleBar(navController, "云手机设置") }) { innerPadding ->
        Column(Modifier.verticalScroll(rememberScrollState()).padding(innerPadding)) {
            vm.permissionTexts.forEachIndexed { groupIndex, options ->
                Column(Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                    options.forEachIndexed { itemIndex, label ->
                        Row(Modifier.padding(horizontal = 12.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(label, Modifier.weight(1f))
                            Switch(
                                checked = vm.checkedStates[groupIndex][itemIndex],
                                onCheckedChange = SettingValueHandler(vm, groupIndex, itemIndex),
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White, checkedTrackColor = Color(0xFFF63E1A),
                                    checkedBorderColor = Color.Transparent, uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = Color(0xFFE9E9EB), uncheckedBorderColor = Color.Transparent
                                )
                            )
                        }
                        if (itemIndex != options.lastIndex) HorizontalDivider()
                    }
                }
            }
        }
    }
}

/** A NavHostController with the Compose and dialog navigators (navigation-compose's own private helper; `v_2` kind 0). */
fun createNavController(context: Context): NavHostController =
    NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
