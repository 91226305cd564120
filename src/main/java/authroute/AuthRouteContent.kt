package authroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.auth.viewmodel.FromVerifyCodeViewModel
import password.AccountField
import password.AccountPage
import password.SendCodeButton
import password.SubmitButton

/** The contents of the auth password routes; both show [FromVerifyCodeViewModel]'s form. */
object AuthRouteContent {
    val pwdResetRoot: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FromVerifyCodeScreen("重置密码", false) }
    val pwdUpdateFromOldPwd: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FromVerifyCodeScreen("修改密码", true) }

    /**
     * By SMS code (the body of AccountSecurityContent mode 0: the bound phone typed, the code, the new
     * password twice), or from the old password ([fromOldPassword]: the fields of the feature/auth/view
     * LoginSheetContent kind 1, password, new, again).
     */
    @Composable
    private fun FromVerifyCodeScreen(title: String, fromOldPassword: Boolean, viewModel: FromVerifyCodeViewModel = hiltViewModel()) {
        val phone by viewModel.phone.collectAsState()
        val code by viewModel.code.collectAsState()
        val password by viewModel.password.collectAsState()
        val confirm by viewModel.confirm.collectAsState()
        AccountPage(title, remember(viewModel) { { viewModel.navigateBack() } }) {
            if (fromOldPassword) AccountField(code, { viewModel.code.value = it }, "请输入密码", false)
            else {
                AccountField(phone, { viewModel.phone.value = it }, "请输入绑定的手机号")
                AccountField(code, { viewModel.code.value = it }, "请输入验证码", trailing = { SendCodeButton(0, viewModel::sendCode) })
            }
            AccountField(password, { viewModel.password.value = it }, "请输入新密码", false)
            AccountField(confirm, { viewModel.confirm.value = it }, "请再次输入新密码", false)
            SubmitButton("确定", true) { viewModel.submit(fromOldPassword) }
        }
    }
}
