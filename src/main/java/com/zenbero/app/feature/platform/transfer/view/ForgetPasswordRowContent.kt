/*
 * Draws the question-mark icon followed by a 12sp label in the hint colour. It emits two sibling
 * nodes, so the caller's Row or other layout arranges them.
 */
package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import theme.AppColors

@Composable
fun ForgetPasswordRowContent() {

    Image(painterResource(R.mipmap.select_devices_question), null)

    Text("忘记安全密码", color = AppColors.TextHint, fontSize = 12.sp)

}
