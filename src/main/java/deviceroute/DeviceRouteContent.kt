package deviceroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.DeviceControlScreens

/** The contents of the device routes. */
object DeviceRouteContent {
    val deviceControl: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceControlScreens.DeviceControlScreen() }
}
