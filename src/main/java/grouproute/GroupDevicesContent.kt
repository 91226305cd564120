/*
 * Supplies the composable for the group-devices route; DeviceCheckScreen is shown without the id
 * argument being passed.
 */
package grouproute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.DeviceCheckScreens

/** The content of "device/group/devices?id={id}". */
object GroupDevicesContent {
    val groupDevices: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceCheckScreens.DeviceCheckScreen() }
}
