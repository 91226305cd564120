/*
 * Binds the real-name form to RealNameAuthViewModel. The name, ID number and submit-enabled flows
 * drive the fields and the button, and edits, submit and back go to the view model through ref
 * objects.
 */
package auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenbero.app.feature.personal.view.IdCardChangeRef
import com.zenbero.app.feature.personal.view.RealNameAuthBackClickRef
import com.zenbero.app.feature.personal.view.RealNameAuthSubmitRef
import com.zenbero.app.feature.personal.view.RealNameChangeRef
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel
import password.AccountField
import password.AccountPage
import password.SubmitButton
import theme.AppColors

object RealNameAuthScreens {
    /** Route `center/realNameAuth`: name and ID number (user/addRealNameAuth); success goes back with refresh=true. */
    @Composable
    fun RealNameAuthScreen(viewModel: RealNameAuthViewModel? = null) {
        // A supplied view model takes precedence over the Hilt-provided one.
        val vm = viewModel ?: hiltViewModel()
        val name by vm.nameTextFlow.collectAsState()
        val idNumber by vm.idNumberTextFlow.collectAsState()
        val enabled by vm.submitEnabledFlow.collectAsState()
        // remember(vm) keeps one ref object per view model, so recompositions hand the page and
        // fields the same handlers.
        AccountPage("实名认证", remember(vm) { RealNameAuthBackClickRef(vm) }) {
            Text("为响应政策要求，手机游戏用户需要进行实名认证", color = AppColors.TextSecondary, fontSize = 13.sp)
            AccountField(name, remember(vm) { RealNameChangeRef(vm) }, "请输入真实姓名")
            AccountField(idNumber, remember(vm) { IdCardChangeRef(vm) }, "请输入身份证号码")
            // The button stays disabled until submitEnabledFlow emits true.
            SubmitButton("提交", enabled, remember(vm) { RealNameAuthSubmitRef(vm) })
        }
    }
}
