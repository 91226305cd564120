/*
 * Builds the body of an environment switch dialog and returns it as a composable lambda for the
 * caller to place inside a dialog, without composing it here. A Surface with 12dp rounded corners
 * and 80% of the available width holds a centered column with the title, a warning line, two
 * tappable entries and a cancel button. Tapping an entry passes a fixed code to onEnvSelected: 0
 * for the production entry and 1 for the test entry. It does not call onDismiss, so closing the
 * dialog after a choice is left to the caller's callback.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.sp
import theme.AppColors as ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.AppColors

/**
 * Environment switch dialog body: a card with the production and test entries
 * and a button that calls [onDismiss].
 */
internal fun envSwitchContent(
    onDismiss: () -> Unit,
    onEnvSelected: (Int) -> Unit
): @Composable () -> Unit = {
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth(0.8f)
    ) {
        // The centering only shows on the warning line, which has no width modifier; the title and
        // both entries fill the width. In each entry the 20dp padding comes before background and
        // clickable, so the white rounded card and its touch area are set in from the edges. The
        // 15dp vertical padding that follows lies inside the card.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = "环境切换",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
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
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .clickable { onEnvSelected(0) }
                    .padding(vertical = 15.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

            // Test entry
            Text(
                text = "测试环境",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .clickable { onEnvSelected(1) }
                    .padding(vertical = 15.dp),
                color = ColorPalette.colorOnSurface,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

            // The modifiers run padding, then fillMaxWidth, then horizontal padding. The 30dp
            // above and 20dp below are outer margin, and the button spans the full width less 20dp
            // on each side, so it lines up with the entries.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 20.dp)
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonContainer)
            ) {
                // A tap here runs only onDismiss and never onEnvSelected.
                Text(text = "取消")
            }
        }
    }
}
