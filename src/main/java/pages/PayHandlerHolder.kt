/*
 * Renders the forgot-password form from eight view-model flows: phone, code, the two passwords,
 * two visibility flags, the resend countdown and the submit flag. Every edit, toggle and button
 * press goes through a Forget* handler object that wraps the model. Each handler is remembered per
 * model, so validation, sending the code and submission all live in the model, and the screen only
 * mirrors the model's state.
 */
package pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.auth.view.ForgetAssPwdChangeHandler
import com.zenbero.app.feature.auth.view.ForgetBackClickHandler
import com.zenbero.app.feature.auth.view.ForgetNewPwdChangeHandler
import com.zenbero.app.feature.auth.view.ForgetPhoneChangeHandler
import com.zenbero.app.feature.auth.view.ForgetSendVerifyCodeHandler
import com.zenbero.app.feature.auth.view.ForgetSubmitHandler
import com.zenbero.app.feature.auth.view.ForgetVerificationCodeChangeHandler
import com.zenbero.app.feature.auth.view.ForgetVisiblePasswordAssHandler
import com.zenbero.app.feature.auth.view.ForgetVisiblePasswordHandler
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel
import password.AccountField
import password.AccountPage
import password.SendCodeButton
import password.SubmitButton

object PayHandlerHolder {
    /** Route `auth/forgetPwd`: phone, SMS code (user/pwdCode) and the new password twice (user/forgetPwd). */
    @Composable
    fun ForgetPasswordScreen(navController: NavHostController, viewModel: ForgetPasswordViewModel? = null) {
        // A passed model is used as is; otherwise Hilt supplies one from the current
        // ViewModelStoreOwner.
        val vm = viewModel ?: hiltViewModel()
        val phone by vm.mutablePhone.collectAsState()
        val code by vm.mutableCode.collectAsState()
        val new by vm.mutablePassword.collectAsState()
        val confirm by vm.mutableConfirmPassword.collectAsState()
        // The visibility flags are the fields the Forget*Visible* handlers write.
        val newVisible by vm.mutableSendEnabled.collectAsState()
        // confirmVisible pairs with the confirm-password field below, and newVisible with the
        // new-password field.
        val confirmVisible by vm.mutablePasswordVisible.collectAsState()
        // While countdown is above zero, the send button is disabled and shows the seconds left.
        val countdown by vm.mutableCountdown.collectAsState()
        val enabled by vm.mutableSubmitEnabled.collectAsState()
        // remember(vm) keeps every handler object the same across recompositions and rebuilds it
        // only if the model changes.
        AccountPage("忘记密码", remember(vm) { ForgetBackClickHandler(vm) }) {
            AccountField(phone, remember(vm) { ForgetPhoneChangeHandler(vm) }, "请输入手机号")
            val onSend = remember(vm) { ForgetSendVerifyCodeHandler(vm) }
            AccountField(code, remember(vm) { ForgetVerificationCodeChangeHandler(vm) }, "请输入验证码", trailing = { SendCodeButton(countdown, onSend) })
            // Passing a visibility flag turns the field into a password field with a 显示/隐藏 toggle,
            // which calls the handler with the flag inverted.
            AccountField(new, remember(vm) { ForgetNewPwdChangeHandler(vm) }, "请输入新密码", newVisible, remember(vm) { ForgetVisiblePasswordHandler(vm) })
            AccountField(confirm, remember(vm) { ForgetAssPwdChangeHandler(vm) }, "请再次输入新密码", confirmVisible, remember(vm) { ForgetVisiblePasswordAssHandler(vm) })
            SubmitButton("确定", enabled, remember(vm) { ForgetSubmitHandler(vm) })
        }
    }
}
