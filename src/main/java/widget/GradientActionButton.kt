/*
 * Draws a tappable pill-shaped button as a Box filled with a horizontal two-colour gradient and
 * centred white text.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ComposableScreens.GradientActionButton as source: a full-width pill with an orange gradient (grey when not
 * [enabled]) and the white [title]; [action] runs on tap while enabled.
 */
@Composable
fun GradientActionButton(enabled: Boolean, title: String, modifier: Modifier = Modifier, action: () -> Unit) {
    // Only the gradient colours depend on enabled; the shape and text stay the same.
    val colors = if (enabled) listOf(Color(0xFFFFA06D), Color(0xFFFF5A23)) else listOf(Color(0xFFCCCCCC), Color(0xFFAAAAAA))
    // Modifier order matters: the 32 dp side padding lies outside the pill, clip precedes
    // background and clickable so both gradient and ripple are rounded, and the inner 9 dp padding
    // makes the pill 18 dp taller than the text. With enabled false, clickable ignores taps and
    // action never runs.
    Box(
        modifier.padding(horizontal = 32.dp).fillMaxWidth().clip(RoundedCornerShape(24.dp))
            .background(Brush.horizontalGradient(colors)).clickable(enabled = enabled, onClick = action).padding(vertical = 9.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(title, color = Color.White, fontSize = 16.sp)
    }
}
