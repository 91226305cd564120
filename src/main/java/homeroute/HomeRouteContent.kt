/*
 * Supplies the composable for the home route: HomeScreen called with null; the back-stack entry is
 * never read.
 */
package homeroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.home.view.HomeScreen

/** The content of the feature "home" route. */
object HomeRouteContent {
    val home: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HomeScreen(null) }
}
