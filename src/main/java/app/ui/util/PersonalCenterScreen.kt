package app.ui.util

import com.zenbero.app.TextInputClickAction
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.personal.view.ClearFlowAction
import com.zenbero.app.feature.personal.view.FilePickerAction
import com.zenbero.app.feature.personal.view.PersonalCenterBackClickRef
import com.zenbero.app.feature.personal.view.PersonalCenterCancelDialogRef
import com.zenbero.app.feature.personal.view.PersonalCenterInitLambda
import com.zenbero.app.feature.personal.view.PersonalCenterNickDialogRef
import com.zenbero.app.feature.personal.view.PersonalCenterPwdSecurityPageRef
import com.zenbero.app.feature.personal.view.PersonalCenterUpdatePwdPageRef
import com.zenbero.app.feature.personal.view.PersonalScreenContent
import com.zenbero.app.feature.personal.view.RealNameAuthNavigation
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import theme.AppColors

/**
 * Route `center`: the profile rows (avatar upload, nickname, username copy, passwords, account
 * deletion, real-name) and logout. The user is fetched on entry and again when a page that changed
 * it returns refresh=true.
 */
@Composable
fun PersonalCenterScreen(navController: NavHostController, viewModel: PersonalCenterViewModel? = null) {
    val vm = viewModel ?: hiltViewModel()
    val context = LocalContext.current
    val user by vm.userAndFlag.collectAsState()
    val nickDialog by vm.refreshingFlow.collectAsState()
    val cancelDialog by vm.showDialogFlow.collectAsState()
    val entry = navController.currentBackStackEntry
    LaunchedEffect(vm, entry) {
        vm.fetchUserInfo()
        PersonalCenterInitLambda(vm, entry)
    }
    // The picked image's bytes go to user/updateAvatar.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { context.contentResolver.openInputStream(it)?.use { input -> vm.uploadAvatar(input.readBytes()) } }
    }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = remember(vm) { PersonalCenterBackClickRef(vm) }) { Text("返回", color = AppColors.TextPrimary) }
            Text("个人中心", color = AppColors.TextPrimary, fontSize = 17.sp)
        }
        val content = PersonalScreenContent(
            remember(picker) { FilePickerAction(picker, 0) },
            remember(vm) { PersonalCenterNickDialogRef(vm) },
            context,
            user,
            remember(vm) { PersonalCenterUpdatePwdPageRef(vm) },
            remember(vm) { PersonalCenterCancelDialogRef(vm) },
            remember(vm) { PersonalCenterPwdSecurityPageRef(vm) },
            remember(vm) { RealNameAuthNavigation(vm) },
        )
        Column(Modifier.weight(1f)) { content.Content(androidx.compose.foundation.layout.PaddingValues()) }
        TextButton(onClick = vm::logout, modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 4.dp)) {
            Text("退出登录", color = AppColors.Accent, fontSize = 16.sp)
        }
    }
    if (nickDialog) {
        val nickState = remember { mutableStateOf(user?.nick.orEmpty()) }
        var nick by nickState
        AlertDialog(
            onDismissRequest = { vm.updateNick(null) },
            title = { Text("修改昵称") },
            text = { OutlinedTextField(nick, { nick = it }, singleLine = true, placeholder = { Text("请输入昵称") }) },
            confirmButton = { TextButton(onClick = TextInputClickAction(vm::updateNick, nickState, 3)) { Text("确定") } },
            dismissButton = { TextButton(onClick = { vm.updateNick(null) }) { Text("取消") } },
        )
    }
    // The deletion code (user/deleteCode) is shown once it has come; the user types it back.
    val code = vm.phoneNumber
    if (cancelDialog && code != null) {
        var typed by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { ClearFlowAction(vm, 0).invoke() },
            title = { Text("注销账号") },
            text = {
                Column {
                    Text("注销后账号数据将无法恢复，请输入注销码确认：$code")
                    OutlinedTextField(typed, { typed = it }, singleLine = true, placeholder = { Text("请输入注销码") })
                }
            },
            confirmButton = { TextButton(onClick = { vm.confirmCancel(true) }, enabled = typed == code) { Text("确定注销") } },
            dismissButton = { TextButton(onClick = { ClearFlowAction(vm, 0).invoke() }) { Text("取消") } },
        )
    }
}
