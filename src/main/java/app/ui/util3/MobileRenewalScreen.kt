package app.ui.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.me.buy.BuildDeviceNamesSection
import com.zenbero.app.me.buy.MobileRenewalModel
import com.zenbero.app.me.buy.MobileRenewalUpdate
import com.zenbero.app.me.buy.createRenewalOrder
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `MobileRenewal?deviceMenuId=&deviceUserId=&devicesNames=` (old generation): the phones to renew
 * ("nick(id)" lines), the renewal packages of their spec, the total and the pay button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobileRenewalScreen(
    navController: NavController,
    deviceMenuId: String,
    userIds: List<String>,
    names: List<String>,
    model: MobileRenewalModel? = null
) {
    val viewModel = model ?: viewModel()
    // The packages of the phones' spec, and the names shown.
    BuildDeviceNamesSection(viewModel, deviceMenuId, names, userIds)
    Scaffold(topBar = { d_2.d(navController, "云手机续费") }, containerColor = AppColors.PageBackground) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
                item { Text("续费设备", Modifier.padding(vertical = 8.dp), color = AppColors.TextSecondary) }
                item { Text(viewModel.phoneNumber.value) }
                item { Text("续费套餐", Modifier.padding(vertical = 8.dp), color = AppColors.TextSecondary) }
                itemsIndexed(viewModel.items.value) { index, entry ->
                    @Suppress("UNCHECKED_CAST")
                    val pkg = entry as Map<String, Any?>
                    val shape = RoundedCornerShape(10.dp)
                    Text(
                        "${pkg["name"]}  ￥${pkg["discountPrice"]}",
                        Modifier.padding(vertical = 6.dp).fillMaxWidth().background(Color.White, shape)
                            .border(1.dp, if (index == viewModel.selectedIndex.value) AppColors.accent else Color.White, shape)
                            .clickable { MobileRenewalUpdate(viewModel, pkg, index, pkg["discountPrice"] as Double).invoke() }
                            .padding(12.dp)
                    )
                }
            }
            Row(Modifier.fillMaxWidth().background(Color.White).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("总金额: ￥" + String.format("%.2f", viewModel.loadingState.doubleValue * userIds.size), Modifier.weight(1f), color = AppColors.accent)
                // DialogActionInvoker kind 11: the renewal order for these phones, then its payment page.
                Button(onClick = { viewModel.viewModelScope.launch { createRenewalOrder(viewModel, userIds, navController) } }) { Text("立即支付") }
            }
        }
    }
}
