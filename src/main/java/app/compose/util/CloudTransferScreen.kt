/*
 * Shows the phone-transfer form. CloudTransferScreen reads every field from view-model flows and
 * passes them down with remembered callbacks built from the model. It also draws a title bar with
 * back and records buttons. TransferPageContent owns no state: each field shows the value it is
 * given, and a change only leaves through a callback. A new value therefore appears only once the
 * caller feeds it back in.
 */
package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.platform.transfer.view.AgreeRef
import com.zenbero.app.feature.platform.transfer.view.BackClickRef
import com.zenbero.app.feature.platform.transfer.view.ForgetPasswordRef
import com.zenbero.app.feature.platform.transfer.view.ForgetPasswordRowContent
import com.zenbero.app.feature.platform.transfer.view.RecordPageRef
import com.zenbero.app.feature.platform.transfer.view.SelectDevicePageRef
import com.zenbero.app.feature.platform.transfer.view.SubmitRef
import com.zenbero.app.feature.platform.transfer.view.TransferEntryLauncher
import com.zenbero.app.feature.platform.transfer.view.TransferFormContent
import com.zenbero.app.feature.platform.transfer.view.UpdateGiveAccountRef
import com.zenbero.app.feature.platform.transfer.view.UpdatePasswordRef
import com.zenbero.app.feature.platform.transfer.view.VisiblePasswordRef
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import theme.AppColors

/** Route `transfer`: give phones to another account (ComposableScreens.CloudTransferScreen as source). */
@Composable
fun CloudTransferScreen(navController: NavHostController, viewModel: CloudTransferViewModel = hiltViewModel()) {
    // Each value feeds the form parameter of the same name; for example, refreshingFlow drives
    // passwordVisible and selectedFlow drives agreed.
    val account by viewModel.queryFlow.collectAsState()
    val password by viewModel.searchTextFlow.collectAsState()
    val deviceName by viewModel.titleFlow.collectAsState()
    val passwordVisible by viewModel.refreshingFlow.collectAsState()
    val agreed by viewModel.selectedFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    // Read at each composition. The effect below cancels its previous run and restarts whenever
    // this entry or the model changes.
    val entry = navController.currentBackStackEntry
    // The device picker's answer ("data") comes back on this entry's saved state.
    LaunchedEffect(viewModel, entry) { TransferEntryLauncher(viewModel, entry).start() }
    // Remembered per model, so the title bar's buttons get the same callback objects on every
    // recomposition.
    val onBack = remember(viewModel) { BackClickRef(viewModel) }
    val onRecords = remember(viewModel) { RecordPageRef(viewModel) }
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回", color = AppColors.TextPrimary) }
            Text("设备转移", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
            TextButton(onClick = onRecords) { Text("转移记录", color = AppColors.TextSecondary) }
        }
        // The first six arguments are positional and must follow TransferFormContent's parameter
        // order. They are three Booleans and three Strings, so a swap of two of the same type
        // would still compile.
        TransferFormContent(
            passwordVisible, agreed, account, password, loading, deviceName,
            onGiveAccountChange = remember(viewModel) { UpdateGiveAccountRef(viewModel) },
            onPasswordChange = remember(viewModel) { UpdatePasswordRef(viewModel) },
            forgetPassword = remember(viewModel) { ForgetPasswordRef(viewModel) },
            selectPageRef = remember(viewModel) { SelectDevicePageRef(viewModel) },
            visiblePasswordChange = remember(viewModel) { VisiblePasswordRef(viewModel) },
            agreeChange = remember(viewModel) { AgreeRef(viewModel) },
            submitRef = remember(viewModel) { SubmitRef(viewModel) },
        )
    }
}

/** The transfer form: phones, receiver, security password, agreement and the submit button. */
@Composable
fun TransferPageContent(
    passwordVisible: Boolean,
    agreed: Boolean,
    recipientAccount: String,
    password: String,
    loading: Boolean,
    selectedDeviceName: String,
    onGiveAccountChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    forgetPassword: () -> Unit,
    selectPageRef: () -> Unit,
    visiblePasswordChange: (Boolean) -> Unit,
    agreeChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
) {
    // Every value shown comes from a parameter and every change goes out through a callback. The
    // caller must pass the new values back in for the fields, the show/hide toggle and the
    // checkbox to change.
    Column(Modifier.fillMaxWidth().padding(15.dp)) {
        // clickable comes before the inner padding, so a tap anywhere in the white row, padding
        // included, calls selectPageRef.
        Row(Modifier.fillMaxWidth().background(Color.White).clickable(onClick = selectPageRef).padding(15.dp)) {
            Text("转移设备", color = AppColors.TextPrimary)
            Spacer(Modifier.weight(1f))
            Text(selectedDeviceName, color = AppColors.TextSecondary)
        }
        // Single-line field: each edit goes straight to onGiveAccountChange, and the text shown is
        // always recipientAccount.
        OutlinedTextField(
            value = recipientAccount, onValueChange = onGiveAccountChange, singleLine = true,
            placeholder = { Text("请输入接收方的手机号") }, modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        )
        // The text is masked by PasswordVisualTransformation unless passwordVisible is true. The
        // trailing button passes the negated flag, so tapping it while the text is hidden requests
        // true.
        OutlinedTextField(
            value = password, onValueChange = onPasswordChange, singleLine = true,
            placeholder = { Text("请输入安全密码") }, modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                TextButton(onClick = { visiblePasswordChange(!passwordVisible) }) { Text(if (passwordVisible) "隐藏" else "显示") }
            },
        )
        // The padding sits inside clickable, so the 10 dp above and below the row also calls
        // forgetPassword.
        Row(Modifier.clickable(onClick = forgetPassword).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            ForgetPasswordRowContent()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Controlled checkbox: checked always reflects agreed, and a tap only reports the new
            // value to agreeChange.
            Checkbox(checked = agreed, onCheckedChange = agreeChange)
            Text("已阅读并同意《转移协议》", color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        // Only loading gates this button: taps are ignored while it is true, and neither agreement
        // nor the field contents are checked here.
        Button(
            onClick = onSubmit, enabled = !loading, modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        ) { Text("确定转移") }
    }
}
