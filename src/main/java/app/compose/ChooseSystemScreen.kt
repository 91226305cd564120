/*
 * Loads the system versions for one spec, shows them as a row of chips, lists under them the
 * packages of the chosen version, and hands the picked package back to the previous screen. Three
 * values drive it. versionIndex, remembered here, picks the version. The model's highlightedIndex
 * and pendingIndex hold the group and child index of the tapped package, and both are -1 while
 * nothing is picked. Switching version clears both, and 确定 reads them back to build its result.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.LoadSystemVersionAction
import theme.AppColors
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Route `ChooseSytem/{specId}` (AppUtils.ChooseSystemScreen's role): the Android versions of the spec, the
 * replace packages of the chosen version ("核 / 运存 / 总储存", 免费更换), and 确定, which hands the package with
 * its `mRoomVersionId` back to the previous entry as "selectSystem" (MultiActionCallback kind 6).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseSystemScreen(navController: NavHostController, specId: String?, model: ChooseSytemModel = hiltViewModel()) {
    // Starts on the first version. It survives recomposition but not leaving the screen, so each
    // visit starts at index 0.
    val versionIndex = remember { mutableIntStateOf(0) }
    // Runs once per specId. The id, or an empty string when the route had none, is stored on the
    // model before the load action executes with that model.
    LaunchedEffect(specId) {
        model.selectedSystem = specId ?: ""
        LoadSystemVersionAction(model).execute()
    }
    val versions = model.systemVersionList.value
    // Keeps at most two decimals and drops trailing zeros, so 8.0 shows as 8 and 2.5 stays 2.5.
    val format = DecimalFormat("###.##")
    Scaffold(topBar = { d_2.d(navController, "更换设备") }, containerColor = AppColors.PageBackground) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            LazyRow(Modifier.padding(15.dp, 6.dp)) {
                itemsIndexed(versions) { index, version ->
                    val chosen = index == versionIndex.intValue
                    // Tapping another chip switches version and sets both picked indices back to
                    // -1, so a package from the old version cannot stay selected. Tapping the
                    // current chip changes nothing.
                    Text(
                        version.roomName,
                        Modifier.padding(end = 10.dp).border(0.5.dp, if (chosen) AppColors.accent else Color.Gray, RoundedCornerShape(6.dp))
                            .clickable { if (index != versionIndex.intValue) { versionIndex.intValue = index; model.highlightedIndex.value = -1; model.pendingIndex.value = -1 } }.padding(11.dp, 6.dp),
                        color = if (chosen) AppColors.accent else Color.Gray, fontSize = 13.sp
                    )
                }
            }
            // SystemVersionListBuilder's role: per group, the children of the chosen version.
            val room = versions.getOrNull(versionIndex.intValue)?.roomVersion
            LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
                model.systemList.value.forEachIndexed { group, node ->
                    @Suppress("UNCHECKED_CAST")
                    val children = (node["children"] as? List<Map<String, Any?>>).orEmpty()
                    // Only children whose roomVersion equals the chosen version's are listed. With
                    // no version at the index, room is null, and only children without a
                    // roomVersion match.
                    itemsIndexed(children.filter { it["roomVersion"] == room }) { _, child ->
                        val item = children.indexOf(child)
                        val selected = model.highlightedIndex.value == group && model.pendingIndex.value == item
                        // Each figure goes through BigDecimal and the formatter, so kernel 8, ram
                        // 4.0 and rom 64 read as 8核  4G运存  64G总储存.
                        val number = { key: String -> format.format(BigDecimal(child[key].toString())) }
                        Row(
                            Modifier.padding(top = 15.dp).fillMaxWidth().background(if (selected) Color(0xFFFFEDE8) else Color.White, RoundedCornerShape(10.dp))
                                .border(1.dp, if (selected) AppColors.accent else Color.White, RoundedCornerShape(10.dp))
                                .clickable { model.highlightedIndex.value = group; model.pendingIndex.value = item }.padding(13.dp)
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(child["vipName"].toString())
                                Text(number("kernel") + "核  " + number("ram") + "G运存  " + number("rom") + "G总储存", fontSize = 14.sp)
                            }
                            Text("免费更换", color = AppColors.accent, fontSize = 12.sp)
                        }
                    }
                }
            }
            Button(
                onClick = {
                    val group = model.highlightedIndex.value
                    val item = model.pendingIndex.value
                    if (group != -1 && item != -1) {
                        @Suppress("UNCHECKED_CAST")
                        val data = (model.systemList.value[group]["children"] as List<Map<String, Any?>>)[item].toMutableMap()
                        // Null when no version sits at the chosen index.
                        data["mRoomVersionId"] = versions.getOrNull(versionIndex.intValue)?.id
                        // With no previous entry nothing is handed back, but the screen still
                        // pops.
                        navController.previousBackStackEntry?.savedStateHandle?.set("selectSystem", data)
                        navController.popBackStack()
                    } else {
                        d_2.a0("请选择更换的套餐")
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(15.dp)
            ) { Text("确定") }
        }
    }
}
