package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ComposeScreens
import common.FontSizes
import theme.AppColors as ColorPalette
import shape.RoundedCorners
import theme.AppColors

/**
 * Environment switch dialog body: a card with the production and test entries
 * and a button that calls [onDismiss].
 */
internal fun envSwitchContent(
    onDismiss: () -> Unit,
    onEnvSelected: (Int) -> Unit
): @Composable () -> Unit = {
    ComposeScreens.contentContainer(
        modifier = Modifier
            .clip(RoundedCorners.of(12.dp))
            .fillMaxWidth(0.8f)
    ) {
        // Children appear in the order written. Production sends 0 and test sends 1 to
        // onEnvSelected, and neither entry calls onDismiss. In each entry the 20dp padding comes
        // before background and clickable, so that gap is neither drawn nor tappable, while the
        // 15dp vertical padding after clickable lies inside the tap area.
        Column(
            verticalArrangement = l_2.e,
            horizontalAlignment = b_2.n
        ) {
            // Title
            Text(
                text = "环境切换",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = FontSizes.of(19),
                fontWeight = n_2.h,
                textAlign = TextAlign.Center
            )

            // Warning text
            Text(text = "切换环境后需要重启才能生效")

            // Production entry
            Text(
                text = "生产环境",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .background(x_2.e, RoundedCorners.of(12.dp))
                    .clickable { onEnvSelected(0) }
                    .padding(vertical = 15.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = FontSizes.of(15),
                textAlign = TextAlign.Center
            )

            // Test entry
            Text(
                text = "测试环境",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .background(x_2.e, RoundedCorners.of(12.dp))
                    .clickable { onEnvSelected(1) }
                    .padding(vertical = 15.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = FontSizes.of(15),
                textAlign = TextAlign.Center
            )

            // Vertical padding is applied first, then full width, then 20dp horizontal padding, so
            // the button is inset on both sides within the full row width.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 20.dp)
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer)
            ) {
                Text(text = "取消")
            }
        }
    }
}
