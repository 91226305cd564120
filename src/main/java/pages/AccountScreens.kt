package pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.feature.auth.view.BackClickHandler
import com.zenbero.app.feature.auth.view.PhoneChangeHandler
import com.zenbero.app.feature.auth.view.SendVerifyCodeHandler
import com.zenbero.app.feature.auth.view.SubmitHandler
import com.zenbero.app.feature.auth.view.VerificationCodeChangeHandler
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import com.zenbero.app.feature.personal.viewmodel.PhoneChangeBindingViewModel
import password.AccountField
import password.AccountPage
import password.SendCodeButton
import password.SubmitButton

object AccountScreens {
    /** Route `auth/bindMobile?token=`: after a third-party login, sign in the phone by SMS code with the bind token. */
    @Composable
    fun BindMobileScreen(navController: NavHostController, viewModel: BindMobileViewModel? = null) {
        val vm = viewModel ?: hiltViewModel()
        val phone by vm.phone.collectAsState()
        val code by vm.code.collectAsState()
        val countdown by vm.countdown.collectAsState()
        val enabled by vm.mutableSubmitEnabled.collectAsState()
        AccountPage("绑定手机号", remember(vm) { BackClickHandler(vm) }) {
            AccountField(phone, remember(vm) { PhoneChangeHandler(vm) }, "请输入手机号")
            val onSend = remember(vm) { SendVerifyCodeHandler(vm) }
            AccountField(code, remember(vm) { VerificationCodeChangeHandler(vm) }, "请输入验证码", trailing = { SendCodeButton(countdown, onSend) })
            SubmitButton("确定", enabled, remember(vm) { SubmitHandler(vm) })
        }
    }

    /**
     * Route `center/changeBinding`: the phone to bind and its code. The view model holds no state and the
     * server has no rebinding request, so the form only keeps what is typed.
     */
    @Composable
    fun PhoneChangeBindingScreen(viewModel: PhoneChangeBindingViewModel? = null) {
        val vm = viewModel ?: hiltViewModel()
        val phone = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        AccountPage("更换绑定手机", remember(vm) { { vm.navigateBack() } }) {
            AccountField(phone.value, { phone.value = it }, "请输入要绑定的手机号")
            AccountField(code.value, { code.value = it }, "请输入验证码")
            SubmitButton("确定", false) {}
        }
    }
}
