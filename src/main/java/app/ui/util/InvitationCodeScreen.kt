package app.ui.util

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.navigateToLoginIfNeeded
import theme.AppColors
import utils.WebLinks

/** Holder of the older pages the route table and the one-click SDK's click listener name. */
object InvitationCodeScreen {
    /**
     * Route `profile` (older generation): change the password with the old one or with an SMS code;
     * the settings icon opens AppSetting. Source form of the lambdas `me/MePageContent` (modes 0 and 3).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(navController: NavHostController) {
        Scaffold(
            topBar = {
                d_2.d(navController, "修改密码") {
                    d_2.l(
                        R.mipmap.me_setting,
                        Modifier.clickable {
                            if (navigateToLoginIfNeeded(navController)) navController.navigate("AppSetting")
                        }.padding(15.dp)
                    )
                }
            }
        ) { padding ->
            Column(
                Modifier.padding(start = 15.dp, top = padding.calculateTopPadding() + 15.dp, end = 15.dp)
                    .clip(RoundedCornerShape(10)).background(Color.White)
            ) {
                PasswordOption(R.mipmap.editpassword_old, "使用原密码修改") { navController.navigate("OldPasswordChangePassword") }
                HorizontalDivider(color = AppColors.divider)
                PasswordOption(R.mipmap.editpassword_code, "使用手机验证码修改") { navController.navigate("MobileCodeEditPassword/0") }
            }
        }
    }

    @Composable
    private fun PasswordOption(icon: Int, title: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().height(48.dp).clickable(onClick = onClick).padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            d_2.l(icon, Modifier.padding(end = 10.dp))
            Text(title, color = AppColors.TextPrimary, fontSize = 15.sp)
        }
    }

    /** Opens [url] in the browser (the agreement links of the one-click SDK's page). */
    @JvmStatic
    fun openUrl(context: Context, url: String) = WebLinks.openWebPage(context, url)
}
