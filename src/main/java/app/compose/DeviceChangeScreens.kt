package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zenbero.app.me.change.TransferHistoryModel
import theme.AppColors

/** The older pages' bar: back and a title. */
@Composable
internal fun OlderPageBar(navController: NavHostController, title: String) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { navController.popBackStack() }) { Text("返回", color = AppColors.TextPrimary) }
        Text(title, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
    }
}

/** Route `TransferHistory`: the phones this account handed to others (device/transfer/list). */
@Composable
fun TransferHistoryScreen(navController: NavHostController, model: TransferHistoryModel? = null) {
    val m = model ?: viewModel<TransferHistoryModel>()
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        OlderPageBar(navController, "转移记录")
        val records = m.transferRecords.value.orEmpty()
        when {
            m.isLoading() -> Text("加载中…", Modifier.padding(15.dp), color = AppColors.TextHint)
            records.isEmpty() -> Text("暂无数据", Modifier.padding(15.dp), color = AppColors.TextHint)
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
                items(records) { record ->
                    Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(15.dp)) {
                        Text("单号：${record["no"]}", color = AppColors.TextPrimary)
                        Text("${record["number"]}台设备 → ${record["beUserPhone"]}", color = AppColors.TextSecondary, fontSize = 13.sp)
                        Text("转移时间：${record["createTime"]}", color = AppColors.TextSecondary, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** Route `LogDeviceManagement`: the login-device page; it has only its hint (no list call exists). */
@Composable
fun AuthorizationHomeScreen(navController: NavHostController) {
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        OlderPageBar(navController, "登录设备管理")
        Text(
            "登录设备管理：你可以删除列表的设备，删除后，在该设备登录时，则需要登录安全验证",
            Modifier.padding(15.dp), color = AppColors.TextHint, fontSize = 13.sp,
        )
    }
}
