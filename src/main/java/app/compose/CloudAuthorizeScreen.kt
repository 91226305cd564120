/*
 * Builds the lend-phones form from a CloudAuthorizeViewModel: seven StateFlows feed the shown
 * values, and every edit or tap goes back through a handler built from the model, so the screen
 * holds no form state of its own. The flows map to roles as follows: inputValueFlow holds the
 * receiver's account, nameValueFlow the password, quantityFlow the hours, and confirmingFlow
 * whether the password is shown. The device row shows titleFlow and the count of selectedIds.
 * Submitting is left to SubmitAuthorization.
 */
package app.compose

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zenbero.app.feature.platform.authorize.view.AgreeSetter
import com.zenbero.app.feature.platform.authorize.view.BackStackResultLoader
import com.zenbero.app.feature.platform.authorize.view.CloudBackClickRef
import com.zenbero.app.feature.platform.authorize.view.CloudMinusRef
import com.zenbero.app.feature.platform.authorize.view.CloudNewValueChangeRef
import com.zenbero.app.feature.platform.authorize.view.CloudPlusRef
import com.zenbero.app.feature.platform.authorize.view.ForgetPwdAction
import com.zenbero.app.feature.platform.authorize.view.SubmitAuthorization
import com.zenbero.app.feature.platform.authorize.view.ToRecordPageAction
import com.zenbero.app.feature.platform.authorize.view.ToSelectDevicePageAction
import com.zenbero.app.feature.platform.authorize.view.UpdateGiveAccountRef
import com.zenbero.app.feature.platform.authorize.view.UpdatePasswordRef
import com.zenbero.app.feature.platform.authorize.view.VisiblePasswordSetter
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import theme.AppColors

/**
 * Route `authorize?id=&name=`: lend phones to another account for some hours
 * (phones from the device picker, receiver, hours, security password, agreement).
 */
@Composable
fun CloudAuthorizeScreen(navController: NavController, model: CloudAuthorizeViewModel = hiltViewModel()) {
    // Each collected value recomposes the screen when its flow emits. The fields show only these
    // values, so typed text appears only once the model's flow holds it.
    val account by model.inputValueFlow.collectAsState()
    val password by model.nameValueFlow.collectAsState()
    val hours by model.quantityFlow.collectAsState()
    val title by model.titleFlow.collectAsState()
    val selectedIds by model.selectedIds.collectAsState()
    val passwordVisible by model.confirmingFlow.collectAsState()
    val agreed by model.agreed.collectAsState()
    // The device picker's answer ("data") comes back on this entry's saved state.
    BackStackResultLoader(model, navController.currentBackStackEntry)
    // Status bar padding comes after the background, so the divider colour also fills the area
    // behind the status bar.
    Column(Modifier.fillMaxSize().background(AppColors.Divider).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each handler is built once per model instance and kept across recompositions, so the
            // buttons get the same callback object every time.
            TextButton(onClick = remember(model) { CloudBackClickRef(model) }) { Text("返回", color = AppColors.TextPrimary) }
            Text("云手机授权", Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 17.sp)
            TextButton(onClick = remember(model) { ToRecordPageAction(model) }) { Text("记录", color = AppColors.TextSecondary) }
        }
        Column(Modifier.fillMaxWidth().padding(15.dp)) {
            // The whole device row is the tap target and opens the picker through
            // ToSelectDevicePageAction.
            Row(Modifier.fillMaxWidth().background(Color.White).clickable(onClick = remember(model) { ToSelectDevicePageAction(model) }).padding(15.dp)) {
                Text("授权设备", color = AppColors.TextPrimary)
                Spacer(Modifier.weight(1f))
                // With nothing picked only the title shows. With three ids it reads as the title
                // followed by （3台）.
                Text(if (selectedIds.isEmpty()) title else "$title（${selectedIds.size}台）", color = AppColors.TextSecondary)
            }
            OutlinedTextField(
                value = account, onValueChange = remember(model) { UpdateGiveAccountRef(model) }, singleLine = true,
                placeholder = { Text("请输入授权的手机号") }, modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            )
            // The hours field sits between the minus and plus handlers. It shows hours as text, so
            // what it displays is whatever quantityFlow holds after CloudNewValueChangeRef handles
            // the typed string.
            Row(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("授权时长（小时）", Modifier.weight(1f), color = AppColors.TextPrimary)
                TextButton(onClick = remember(model) { CloudMinusRef(model) }) { Text("－") }
                OutlinedTextField(
                    value = hours.toString(), onValueChange = remember(model) { CloudNewValueChangeRef(model) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.weight(0.6f),
                )
                TextButton(onClick = remember(model) { CloudPlusRef(model) }) { Text("＋") }
            }
            // The password is masked unless confirmingFlow is true. The trailing button passes the
            // opposite of the current flag to VisiblePasswordSetter, and its label follows the
            // same flag.
            OutlinedTextField(
                value = password, onValueChange = remember(model) { UpdatePasswordRef(model) }, singleLine = true,
                placeholder = { Text("请输入安全密码") }, modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    val onVisible = remember(model) { VisiblePasswordSetter(model) }
                    TextButton(onClick = { onVisible(!passwordVisible) }) { Text(if (passwordVisible) "隐藏密码" else "显示密码") }
                },
            )
            TextButton(onClick = remember(model) { ForgetPwdAction(model) }) { Text("忘记安全密码", color = AppColors.TextSecondary) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box is checked straight from the agreed flow, and a tap passes the new
                // checked value to AgreeSetter.
                Checkbox(checked = agreed, onCheckedChange = remember(model) { AgreeSetter(model) })
                Text("已阅读并同意《授权协议》", color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            // Unlike the other controls, this press calls SubmitAuthorization with the model anew
            // each time instead of using a remembered handler.
            Button(
                onClick = { SubmitAuthorization(model) }, modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
            ) { Text("确定授权") }
        }
    }
}
