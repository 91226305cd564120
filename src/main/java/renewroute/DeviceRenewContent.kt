/*
 * Holds the renew route's composable content: a lambda that calls deviceRenewScreen and ignores
 * the back stack entry.
 */
package renewroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.compose.deviceRenewScreen

/** The content of "device/renew?deviceResult={deviceResult}". */
object DeviceRenewContent {
    val deviceRenew: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { deviceRenewScreen() }
}
