package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.AuthorizeManageScreen
import app.compose.loginScreen
import app.compose.util.CloudTransferScreen
import com.zenbero.app.feature.store.view.DeviceStoreScreen
import common.CommonUtils
import grouping.DeviceGroupScreens

/** The content of the feature routes that NavHostInvoker registers by [kind]. */
class NavRouteLambda(val navController: NavHostController, val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> AuthorizeManageScreen(navController, hiltViewModel())
            9 -> CloudTransferScreen(navController, hiltViewModel())
            12 -> loginScreen(navController, hiltViewModel())
            15 -> DeviceStoreScreen(navController, hiltViewModel())
            16 -> CommonUtils.DeviceGroupChildrenScreen(navController, hiltViewModel())
            17 -> DeviceGroupScreens.DeviceGroupRootScreen(navController, hiltViewModel())
        }
    }
}
