/*
 * Builds the body of the real-name verification page: a rounded white card with two input rows
 * bound to the caller's name and ID states, a policy hint, an optional rejection reason, and a
 * submit button. The form state is owned by the caller and only passed through here. submitEnabled
 * sets the button colour and is forwarded, together with both states and the navController, to
 * RealNameSubmitAction, which builds the click handler.
 */
package com.zenbero.app.personCenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.userProperties
import androidx.navigation.NavHostController
import theme.AppColors

@Composable
fun RealNameAuthContent(submitEnabled: Boolean, nameRef: MutableState<String>, idRef: MutableState<String>, navController: NavHostController): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(modifier = Modifier.padding(top = innerPadding.calculateTopPadding() + 15.dp, start = 15.dp, end = 15.dp)) {
        // clip comes before background so the white fill follows the 10dp rounded corners; in the
        // reverse order the corners would be painted square.
        Column(modifier = Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White)) {
            d_2.e("姓名", "请输入真实姓名", nameRef)
            Divider(color = AppColors.divider)
            d_2.e("身份证号", "请输入身份证号码", idRef)
        }
        Text("为响应政策要求，手机游戏用户需要进行实名认证", modifier = Modifier.padding(top = 15.dp), color = AppColors.hintText, fontSize = 12.sp)
        // The reason line appears only when the stored value equals the Double 2.0; a null
        // userProperties or a missing key makes the comparison false and hides it.
        if (userProperties?.get("realNameAuth") == 2.0){
            // If the realFail key is absent, string templating prints the text null after the
            // colon.
            Text("不通过原因：${userProperties?.get("realFail")}", modifier = Modifier.padding(top = 5.dp), color = AppColors.accent, fontSize = 12.sp)
        }
        // The button stays clickable whatever submitEnabled is; only its colour changes, so any
        // blocking of empty submissions depends on RealNameSubmitAction, which receives the flag.
        Button(
            onClick = RealNameSubmitAction(submitEnabled, nameRef, idRef, navController),
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
                .size(200.dp, 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = if (submitEnabled) AppColors.accent else AppColors.disabledButton)) {
            Text("确认提交", color = AppColors.buttonText)
        }
    }
}
