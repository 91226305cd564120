/*
 * Renders the two change-password pages: one confirmed with the old password, one with an SMS code
 * sent to the bound phone. Both are built from the AccountForm pieces. Each screen collects its
 * model's state flows and passes field edits, visibility toggles, code sending and submission to
 * handler objects bound to the model. Validation and requests therefore stay in the two view
 * models, and the screens only mirror their state.
 */
package password

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.personal.view.AssPwdChangeRef
import com.zenbero.app.feature.personal.view.AssPasswordVisibilityRef
import com.zenbero.app.feature.personal.view.AssistPwdChangeHandler
import com.zenbero.app.feature.personal.view.AssistVisibilityRef
import com.zenbero.app.feature.personal.view.BackClickRef
import com.zenbero.app.feature.personal.view.CodeBackClickRef
import com.zenbero.app.feature.personal.view.NewPwdChangeHandler
import com.zenbero.app.feature.personal.view.NewPwdChangeRef
import com.zenbero.app.feature.personal.view.OriginalPwdChangeRef
import com.zenbero.app.feature.personal.view.PasswordOriginalVisibilityRef
import com.zenbero.app.feature.personal.view.PasswordVisibilityRef
import com.zenbero.app.feature.personal.view.PasswordVisibilityRef2
import com.zenbero.app.feature.personal.view.SendVerifyCodeRef
import com.zenbero.app.feature.personal.view.SubmitPasswordRef
import com.zenbero.app.feature.personal.view.VerificationCodeChangeHandler
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

object UpdatePwdOriginalScreens {
    /** Route `center/updatePwd/original`: the old password, the new one twice (user/updatePwd). */
    @Composable
    fun UpdatePwdOriginalScreen(viewModel: UpdatePwdOriginalViewModel? = null) {
        // A passed model is used; otherwise Hilt supplies one for the current owner.
        val vm = viewModel ?: hiltViewModel()
        val old by vm.oldPasswordInputFlow.collectAsState()
        val new by vm.newPasswordInputFlow.collectAsState()
        val confirm by vm.confirmPasswordInputFlow.collectAsState()
        // Each of the three password fields has its own visibility flag, so showing one leaves the
        // other two masked.
        val oldVisible by vm.passwordVisibleFlow.collectAsState()
        val newVisible by vm.newPasswordVisibleFlow.collectAsState()
        val confirmVisible by vm.confirmPasswordVisibleFlow.collectAsState()
        // submitEnabledFlow alone decides whether 确定 can be pressed.
        val enabled by vm.submitEnabledFlow.collectAsState()
        AccountPage("使用原密码修改", remember(vm) { BackClickRef(vm) }) {
            AccountField(old, remember(vm) { OriginalPwdChangeRef(vm) }, "请输入原密码", oldVisible, remember(vm) { PasswordOriginalVisibilityRef(vm) })
            AccountField(new, remember(vm) { NewPwdChangeRef(vm) }, "请输入新密码", newVisible, remember(vm) { PasswordVisibilityRef2(vm) })
            AccountField(confirm, remember(vm) { AssPwdChangeRef(vm) }, "请再次输入新密码", confirmVisible, remember(vm) { AssPasswordVisibilityRef(vm) })
            // Here the submit action is a bound reference to the model's submit function rather
            // than a remembered handler object.
            SubmitButton("确定", enabled, vm::submit)
        }
    }
}

object UpdatePwdCodeScreens {
    /** Route `center/updatePwd/verificationCode`: a code sent to the bound phone, the new password twice (user/updatePwdByCode). */
    @Composable
    fun UpdatePwdCodeScreen(viewModel: UpdatePwdCodeViewModel? = null) {
        val vm = viewModel ?: hiltViewModel()
        val phone by vm.phone.collectAsState()
        val code by vm.verifyCode.collectAsState()
        val new by vm.newPassword.collectAsState()
        val confirm by vm.confirmPassword.collectAsState()
        val newVisible by vm.passwordVisible.collectAsState()
        val confirmVisible by vm.confirmPasswordVisible.collectAsState()
        // countdownSecondsFlow drives the send button: while it is above zero, the button is
        // disabled and shows the seconds left.
        val countdown by vm.countdownSecondsFlow.collectAsState()
        // The value of submittingFlow is what enables the 确定 button below.
        val enabled by vm.submittingFlow.collectAsState()
        AccountPage("使用手机验证码修改", remember(vm) { CodeBackClickRef(vm) }) {
            // The phone is display-only: the field is disabled and its change callback does
            // nothing, so it shows only what the model holds.
            AccountField(phone, {}, "手机号", enabled = false)
            val onSend = remember(vm) { SendVerifyCodeRef(vm) }
            // The code field gets no visibility flag, so it stays plain text, and its trailing
            // slot holds the send button.
            AccountField(code, remember(vm) { VerificationCodeChangeHandler(vm) }, "请输入验证码", trailing = { SendCodeButton(countdown, onSend) })
            // The new and confirm fields each have their own flag and toggle handler, unlike the
            // code field.
            AccountField(new, remember(vm) { NewPwdChangeHandler(vm) }, "请输入新密码", newVisible, remember(vm) { PasswordVisibilityRef(vm) })
            AccountField(confirm, remember(vm) { AssistPwdChangeHandler(vm) }, "请再次输入新密码", confirmVisible, remember(vm) { AssistVisibilityRef(vm) })
            SubmitButton("确定", enabled, remember(vm) { SubmitPasswordRef(vm) })
        }
    }
}
