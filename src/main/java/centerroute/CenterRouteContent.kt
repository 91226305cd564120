/*
 * Maps each personal-center route to its screen composable. Each route is a property holding a
 * lambda that a navigation graph can register as a destination's content.
 */
package centerroute

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import auth.RealNameAuthScreens
import pages.AccountScreens
import password.UpdatePwdCodeScreens
import password.UpdatePwdOriginalScreens
import screens.UpdatePwdScreens
import screens.UpdatePwdSecurityScreens

/** The contents of the personal-center routes. */
object CenterRouteContent {
    /**
     * None of these lambdas reads the NavBackStackEntry; each screen is called with no arguments,
     * and changeBinding leads to AccountScreens' phone rebinding screen.
     */
    val updatePwd: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UpdatePwdScreens.UpdatePwdScreen() }
    val updatePwdOriginal: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UpdatePwdOriginalScreens.UpdatePwdOriginalScreen() }
    val updatePwdVerificationCode: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UpdatePwdCodeScreens.UpdatePwdCodeScreen() }
    val updatePwdSecurity: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UpdatePwdSecurityScreens.UpdatePwdSecurityScreen() }
    val realNameAuth: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { RealNameAuthScreens.RealNameAuthScreen() }
    val changeBinding: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AccountScreens.PhoneChangeBindingScreen() }
}
