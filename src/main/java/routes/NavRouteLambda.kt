/*
 * Picks one feature screen by an integer kind and draws it with the shared NavHostController, so
 * one class can serve as the content of many navigation routes. An instance is built with a fixed
 * kind, and each time the route composes, invoke branches on that kind and calls the matching
 * screen. Screens that take a view model get one from hiltViewModel at that moment.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.AuthorizeManageScreen
import app.compose.AuthorizeRecordScreen
import app.compose.CloudAuthorizeScreen
import app.compose.InvitationAddScreen
import app.compose.InvitationRecordScreen
import app.compose.InvitationRenewScreen
import app.compose.ReplacementScreen
import app.compose.loginScreen
import app.compose.util.CloudTransferScreen
import app.ui.util.PersonalCenterScreen
import com.zenbero.app.feature.platform.combo.view.PlanUpgradeScreen
import com.zenbero.app.feature.platform.combo.view.PlanUpgradeSelectScreen
import com.zenbero.app.feature.setting.view.SettingScreen
import com.zenbero.app.feature.store.view.DeviceSelectionComposables
import com.zenbero.app.feature.store.view.DeviceStoreScreen
import common.CommonUtils
import grouping.DeviceGroupScreens
import pages.AccountScreens
import pages.PayHandlerHolder
import personal.PersonalScreen

/** The content of the feature routes that NavHostInvoker registers by [kind]. */
class NavRouteLambda(val navController: NavHostController, val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Kinds are positional: renumbering a branch changes which screen every route built with
        // that number shows. A kind outside 0 to 19 matches no branch, and the route draws
        // nothing.
        when (kind) {
            // hiltViewModel takes the view model from the current ViewModelStoreOwner, which
            // inside a NavHost is the route's back stack entry, so the instance lives as long as
            // that entry.
            0 -> AuthorizeManageScreen(navController, hiltViewModel())
            1 -> CloudAuthorizeScreen(navController)
            2 -> AuthorizeRecordScreen(navController)
            3 -> PlanUpgradeScreen(navController)
            4 -> PlanUpgradeSelectScreen(navController)
            5 -> InvitationAddScreen(navController)
            6 -> InvitationRecordScreen(navController)
            7 -> InvitationRenewScreen(navController)
            8 -> ReplacementScreen(navController)
            9 -> CloudTransferScreen(navController, hiltViewModel())
            10 -> AccountScreens.BindMobileScreen(navController)
            11 -> PayHandlerHolder.ForgetPasswordScreen(navController)
            12 -> loginScreen(navController, hiltViewModel())
            13 -> SettingScreen(navController)
            14 -> DeviceSelectionComposables.DeviceSelectionScreen(navController)
            15 -> DeviceStoreScreen(navController, hiltViewModel())
            16 -> CommonUtils.DeviceGroupChildrenScreen(navController, hiltViewModel())
            17 -> DeviceGroupScreens.DeviceGroupRootScreen(navController, hiltViewModel())
            18 -> PersonalCenterScreen(navController)
            19 -> PersonalScreen()
        }
    }
}
