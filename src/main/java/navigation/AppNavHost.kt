/*
 * Hosts the app's navigation graph and turns navigation events into NavController calls. A
 * collector on the holder's event flow either navigates to a route or, for a back event, copies
 * the result pairs into the previous entry's saved state and then pops. The page underneath can
 * then read those results from its own SavedStateHandle.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zenbero.app.home.NavHostInvoker
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationEventHolder

/**
 * The app's navigation host, starting at "main": the route table of NavHostInvoker, and the
 * navigation events the view models send through [appNavigator].
 */
@Composable
fun AppNavHost(navController: NavHostController, appNavigator: NavigationEventHolder, modifier: Modifier?) {
    // Keyed on both objects, the collector restarts if either one is replaced and is cancelled
    // when the host leaves composition.
    LaunchedEffect(navController, appNavigator) {
        appNavigator.eventFlow.collect { event ->
            when (event) {
                is NavigateToRoute -> navController.navigate(event.route)
                is NavigateBack -> {
                    // Results must be written before popping, because afterwards
                    // previousBackStackEntry points to a different entry. A null result, or no
                    // previous entry, writes nothing.
                    event.result?.forEach { (key, value) -> navController.previousBackStackEntry?.savedStateHandle?.set(key, value) }
                    navController.popBackStack()
                }
            }
        }
    }
    NavHost(navController, "main", modifier ?: Modifier) { NavHostInvoker(navController, 6)(this) }
}
