package deviceroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.DeviceControlScreens
import screens.DeviceScreens

/** The contents of the device routes. */
object DeviceRouteContent {
    val deviceControl: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceControlScreens.DeviceControlScreen() }
    val deviceManagement: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceScreens.DeviceManagementScreen() }
}
