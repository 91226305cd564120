@file:JvmName("AbstractDecoder")

package app.ui

import androidx.compose.foundation.background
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
import androidx.navigation.NavController
import com.zenbero.app.getMmkv
import com.zenbero.app.setting.SettingDefaults
import com.zenbero.app.setting.SphereAlphaModel
import com.zenbero.app.setting.TitleBar

/**
 * Route `SphereAlpha`: the floating-ball transparency options; a tap stores the option's index in
 * MMKV "SphereAlphaModelCacheAlphaKey", which both setting pages read back.
 */
@Composable
fun SphereAlphaScreen(navController: NavController, model: SphereAlphaModel? = null) {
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
