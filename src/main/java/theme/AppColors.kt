package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colour constants (the `Palette` / `AppColors` spellings point here). Only the members the
 * login screen reads, until the shared palette from branch core replaces this file (take core's
 * side on merge: same names, same values).
 */
object AppColors {
    val Accent = Color(0xFFF6531F)
    val Primary = Accent
    val TextPrimary = Color(0xFF333333)
    val TextSecondary = Color(0xFF666666)
    val TextHint = Color(0xFF999999)
    val Divider = Color(0xFFEEEEEE)
}
