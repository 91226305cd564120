/*
 * Holds three route bodies as lambdas with NavHost's composable content signature, so the nav
 * graph can pass them as they are. Each one ignores the back-stack entry.
 */
package deviceroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.device.view.DeviceSelectionScreen
import screens.DeviceControlScreens
import screens.DeviceScreens

/** The contents of the device routes. */
object DeviceRouteContent {
    /**
     * These lambdas are created once, when the object initializes, and the same instance is reused
     * on every navigation.
     */
    val deviceControl: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceControlScreens.DeviceControlScreen() }
    val deviceSelection: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceSelectionScreen() }
    val deviceManagement: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceScreens.DeviceManagementScreen() }
}
