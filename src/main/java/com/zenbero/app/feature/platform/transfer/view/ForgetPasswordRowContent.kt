package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.packIntToLong
import com.bumptech.glide.l
import com.zenbero.app.R
import theme.AppColors

/**
 * Shows the question icon and then the hint text, with no click handling of its own.
 */
@Composable
fun ForgetPasswordRowContent() {

    l(R.mipmap.select_devices_question)

    Text("忘记安全密码", color = AppColors.hintTextColor, fontSize = packIntToLong(12))

}
