/*
 * Holds two account pages. UpdatePwdScreen offers two ways to change the login password as
 * tappable rows. UpdatePwdSecurityScreen collects the phone, code, new password and confirmation
 * from UpdatePwdSecurityViewModel flows and writes each edit back through a callback wrapper. Both
 * pages take an optional view model and fall back to Hilt when it is null.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.personal.view.AssistVisiblePasswordToggle
import com.zenbero.app.feature.personal.view.SecurityBackClickRef
import com.zenbero.app.feature.personal.view.SendVerifyCodeAction
import com.zenbero.app.feature.personal.view.SubmitPasswordUpdateAction
import com.zenbero.app.feature.personal.view.UpdatePwdAssPwdChangeRef
import com.zenbero.app.feature.personal.view.UpdatePwdBackClickRef
import com.zenbero.app.feature.personal.view.UpdatePwdCodeChangeRef
import com.zenbero.app.feature.personal.view.UpdatePwdNewPwdChangeRef
import com.zenbero.app.feature.personal.view.UpdatePwdOriginalPageRef
import com.zenbero.app.feature.personal.view.UpdatePwdVerificationCodePageRef
import com.zenbero.app.feature.personal.view.VisiblePasswordToggle
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdSecurityViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel
import password.AccountField
import password.AccountPage
import password.SendCodeButton
import password.SubmitButton
import theme.AppColors

object UpdatePwdScreens {
    /** Route `center/updatePwd`: choose to change the login password with the old one or with an SMS code. */
    @Composable
    fun UpdatePwdScreen(viewModel: UpdatePwdViewModel? = null) {
        val vm = viewModel ?: hiltViewModel()
        // remember(vm) keeps one wrapper instance per view model, so recompositions hand the same
        // lambdas down and rebuild them only if vm changes.
        AccountPage("修改密码", remember(vm) { UpdatePwdBackClickRef(vm) }) {
            Choice("使用原密码修改", remember(vm) { UpdatePwdOriginalPageRef(vm) })
            Choice("使用手机验证码修改", remember(vm) { UpdatePwdVerificationCodePageRef(vm) })
        }
    }

    @Composable
    private fun Choice(title: String, onClick: () -> Unit) {
        // Modifier order matters here. The top padding sits outside the white background, which
        // leaves a 10dp gap between rows. Clickable comes before the inner 18dp padding, so the
        // whole white area, padding included, takes taps.
        Text(
            title, color = AppColors.TextPrimary, fontSize = 15.sp,
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth().background(Color.White).clickable(onClick = onClick).padding(18.dp),
        )
    }
}

object UpdatePwdSecurityScreens {
    /** Route `center/updatePwd/security`: a code sent to the bound phone and the new security password twice (user/updateSecureCode). */
    @Composable
    fun UpdatePwdSecurityScreen(viewModel: UpdatePwdSecurityViewModel? = null) {
        val vm = viewModel ?: hiltViewModel()
        val phone by vm.phoneInputFlow.collectAsState()
        val code by vm.codeInputFlow.collectAsState()
        val new by vm.newPasswordInputFlow.collectAsState()
        val confirm by vm.confirmPasswordInputFlow.collectAsState()
        val newVisible by vm.newPasswordVisibleFlow.collectAsState()
        val confirmVisible by vm.confirmPasswordVisibleFlow.collectAsState()
        val countdown by vm.countdownSecondsFlow.collectAsState()
        val enabled by vm.submitEnabledFlow.collectAsState()
        AccountPage("安全密码管理", remember(vm) { SecurityBackClickRef(vm) }) {
            // The phone number is shown but cannot be edited: enabled is false and its change
            // callback does nothing.
            AccountField(phone, {}, "手机号", enabled = false)
            val onSend = remember(vm) { SendVerifyCodeAction(vm) }
            // The send button is drawn inside the code field and receives the countdown seconds.
            // Its action is a remembered wrapper, so it stays the same instance across countdown
            // ticks.
            AccountField(code, remember(vm) { UpdatePwdCodeChangeRef(vm) }, "请输入验证码", trailing = { SendCodeButton(countdown, onSend) })
            // The fourth and fifth arguments are the visibility flag and its toggle; each password
            // field has its own pair of flows.
            AccountField(new, remember(vm) { UpdatePwdNewPwdChangeRef(vm) }, "请输入新的安全密码", newVisible, remember(vm) { VisiblePasswordToggle(vm) })
            AccountField(confirm, remember(vm) { UpdatePwdAssPwdChangeRef(vm) }, "请再次输入安全密码", confirmVisible, remember(vm) { AssistVisiblePasswordToggle(vm) })
            // Whether the button is enabled comes only from submitEnabledFlow; this page does no
            // checks of its own on the two passwords.
            SubmitButton("确定", enabled, remember(vm) { SubmitPasswordUpdateAction(vm) })
        }
    }
}
