/*
 * Supplies the composable for main, AppNavHost's start destination: MainScreen with a Hilt view
 * model scoped to that entry.
 */
package mainroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.zenbero.app.feature.main.view.MainScreen

/** The content of the "main" route. */
object MainRouteContent {
    val main: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MainScreen(hiltViewModel()) }
}
