/*
 * Supplies the composable for the group-check route; DeviceGroupCheckScreen is called without
 * arguments, so device_id is not read here.
 */
package grouproute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import devicegroup.DeviceGroupCheckScreens

/** The content of "device/group/check?device_id={device_id}". */
object GroupCheckContent {
    val groupCheck: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DeviceGroupCheckScreens.DeviceGroupCheckScreen() }
}
