/*
 * Shows a centred modal confirmation card built as a Compose popup, with a title, an optional
 * subtitle and a row of one or two pill-shaped buttons. The popup stays on screen for as long as
 * the caller keeps composing it, so the onConfirm and onCancel callbacks are where the caller must
 * remove it.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.material3.Surface
import theme.AppColors.Blue
import theme.AppColors.ColorSurfaceLightGrey
import theme.AppColors.TextPrimary
import theme.AppColors.Yellow

@Composable
fun ConfirmDialog(
    title: String,
    subtitle: String? = null,
    confirmText: String = "确定",
    cancelText: String = "取消",
    confirmColor: Color = Blue,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null
) {
    // Dismiss requests are ignored, so neither a tap outside nor back closes the popup.
    // usePlatformDefaultWidth = false lets fillMaxWidth(0.8f) size the card to 80% of the
    // available width.
    Popup(
        alignment = Alignment.Center,
        offset = IntOffset.Zero,
        onDismissRequest = {}, 
        properties = PopupProperties(usePlatformDefaultWidth = false)
    ) {
        // Corner radii below are given in percent of the shape size
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(12))
                .fillMaxWidth(0.8f)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The title's bottom padding is 16dp only when a subtitle follows, so a lone title
                // sits directly above the 32dp spacer.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp, start = 24.dp, end = 24.dp, bottom = if (subtitle != null) 16.dp else 0.dp),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = TextPrimary,
                    textAlign = TextAlign.Center
                )
                // With a null subtitle, nothing is drawn for it.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        fontSize = 15.sp,
                        color = TextPrimary,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                
                Row(modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 20.dp)) {
                    // The cancel button exists only when onCancel is non-null; without it, the
                    // confirm box takes the whole row.
                    onCancel?.let {
                        // Padding comes before background and clickable, so the 20dp start inset
                        // lies outside the pill and is not tappable. With a 300dp row, the 10dp
                        // spacer leaves 145dp per weighted box, giving a 125dp-wide cancel pill.
                        Box(
                            modifier = Modifier.weight(1f).height(40.dp).padding(start = 20.dp).background(ColorSurfaceLightGrey, RoundedCornerShape(48)).clickable(onClick = it),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = cancelText, color = Yellow, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                    // The end padding likewise sits outside the gradient pill. confirmColor tints
                    // only this label's text, never the gradient.
                    Box(
                        modifier = Modifier.weight(1f).height(40.dp).padding(start = 0.dp, end = 20.dp).background(Brush.verticalGradient(listOf(Color(0xFFFFA06D), Color(0xFFFF5323))), RoundedCornerShape(48)).clickable(onClick = onConfirm),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = confirmText, color = confirmColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}
