/*
 * Holds the composable for the discovery destination; it draws discoveryScreen and never reads the
 * back-stack entry it receives.
 */
package discoveryroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.compose.discoveryScreen

/** The content of the "discovery" route. */
object DiscoveryContent {
    val discovery: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { discoveryScreen() }
}
