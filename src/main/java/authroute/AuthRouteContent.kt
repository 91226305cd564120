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

/** The contents of the auth password routes reached by SMS code; both show [FromVerifyCodeViewModel]'s form. */
object AuthRouteContent {
    val pwdResetRoot: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FromVerifyCodeScreen("重置密码") }
    val pwdUpdateFromOldPwd: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FromVerifyCodeScreen("修改密码") }

    /** The view model makes no request of its own: the form keeps the phone (the signed-in user's), code and new password. */
    @Composable
    private fun FromVerifyCodeScreen(title: String, viewModel: FromVerifyCodeViewModel = hiltViewModel()) {
        val phone by viewModel.phone.collectAsState()
        val code by viewModel.code.collectAsState()
        val password by viewModel.password.collectAsState()
        AccountPage(title, remember(viewModel) { { viewModel.navigateBack() } }) {
            AccountField(phone, { viewModel.phone.value = it }, "请输入手机号")
            AccountField(code, { viewModel.code.value = it }, "请输入验证码")
            AccountField(password, { viewModel.password.value = it }, "请输入新密码", false)
        }
    }
}
