/*
 * Maps an integer route index to the Compose screen for one navigation destination, reading any
 * string arguments that destination needs from the back stack entry's Bundle. An instance is built
 * once with the shared NavHostController and a fixed index. Its invoke operator is then called
 * with the animation scope and back stack entry whenever the destination composes. Every screen
 * gets the same controller so it can navigate onward. Routes with required arguments render
 * nothing when the Bundle is null or a required key is missing, while a few screens take an
 * optional argument that may be null.
 */
package com.zenbero.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.AuthButtonComposables
import app.compose.AuthCardComposables
import app.compose.AuthorizationHomeScreen
import app.compose.AuthorizationRecordScreen
import app.compose.ChangePasswordScreen
import app.compose.ChooseSystemScreen
import app.compose.DevicesAuthorizeScreen
import app.compose.EditPasswordScreen
import app.compose.GroupControlScreen
import app.compose.changeBindMobileScreen
import app.compose.util.NoviceExperienceScreen
import app.ui.util.DeviceSelectScreen
import app.ui.util.InvitationCodeScreen
import app.ui.util3.MessageDetailScreen
import app.ui.util3.MobileRenewalScreen
import app.util3.BindPhoneScreen
import app.util3.SafeCodeEditScreen
import app.util3.SelectDevicesScreen
import com.bumptech.glide.d_2
import com.zenbero.app.home.DeviceActions
import com.zenbero.app.home.HomeScreen
import com.zenbero.app.login.LoginScreen
import com.zenbero.app.me.buy.PaymentOrderScreen
import com.zenbero.app.me.file.FileDeleteScreen
import com.zenbero.app.me.file.FileUploadScreen
import com.zenbero.app.personCenter.PersonCenterScreen
import com.zenbero.app.personCenter.RealNameAuthScreen
import com.zenbero.app.setting.SettingScreen

// Content of every navigation destination; routeIndex selects which screen is shown.
class NavRouteContent(
    val navController: NavHostController,
    val routeIndex: Int,
) {
    /**
     * The operator form lets an instance be called like a function with the scope and entry;
     * arguments are read again on every recomposition rather than cached.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The else branch makes the when exhaustive, so any Int, including negatives and values
        // above 28, falls through to the message detail branch at the end.
        when (routeIndex) {
            0 -> FileUploadScreen(
                navController = navController,
            )
            // Both nick and id are required; if the Bundle is null or either key is missing, the
            // let yields nothing and the destination stays blank.
            1 -> backStackEntry.arguments?.let { args ->
                val nick: String? = args.getString("nick")
                val id: String? = args.getString("id")
                if (nick != null && id != null) DevicesAuthorizeScreen(
                    navController = navController,
                    isAnonymous = false,
                    nick = nick,
                    id = id,
                )
            }
            // This is the same screen as index 1, but with isAnonymous true and both nick and id
            // set to empty strings, so it needs no route arguments at all.
            2 -> DevicesAuthorizeScreen(
                navController = navController,
                isAnonymous = true,
                nick = "",
                id = "",
            )
            3 -> AuthorizationRecordScreen(
                navController = navController,
            )
            4 -> {
                // pageType is optional, so a missing key or a null Bundle passes null on instead
                // of blocking the screen.
                val pageType: String? = backStackEntry.arguments?.getString("pageType")
                SelectDevicesScreen(
                    navController = navController,
                    pageType = pageType,
                )
            }
            5 -> AuthButtonComposables.AuthButtonScreen(
                navController = navController,
            )
            6 -> ChangePasswordScreen(
                navController = navController,
            )
            7 -> HomeScreen(
                navController = navController,
            )
            8 -> backStackEntry.arguments?.let { args ->
                val isFindPassword: String? = args.getString("isFindPassword")
                // Only the exact string "1" maps to true; "0", "true" or any other present value
                // gives false, and a missing key shows nothing.
                if (isFindPassword != null) EditPasswordScreen(
                    navController = navController,
                    isFindPassword = "1" == isFindPassword,
                )
            }
            9 -> SafeCodeEditScreen(
                navController = navController,
            )
            10 -> changeBindMobileScreen(
                navController = navController,
            )
            11 -> RealNameAuthScreen(
                navController = navController,
            )
            12 -> AuthorizationHomeScreen(
                navController = navController,
            )
            13 -> AuthCardComposables.AuthCardScreen(
                navController = navController,
            )
            14 -> InvitationCodeScreen.Content(
                navController = navController,
            )
            15 -> backStackEntry.arguments?.let { args ->
                val userId: String? = args.getString("userId")
                val cloudAuth: String? = args.getString("cloudAuth")
                val expireTime: String? = args.getString("expireTime")
                val screenshot: String? = args.getString("screenshot")
                val specId: String? = args.getString("specId")
                val id: String? = args.getString("id")
                val cloudDev: String? = args.getString("cloudDev")
                val nick: String? = args.getString("nick")
                val deviceData: String? = args.getString("deviceData")
                // All nine arguments are required, so one missing key hides DeviceActions
                // entirely, and any route leading here must supply every one of them.
                if (userId != null && cloudAuth != null && expireTime != null && screenshot != null && specId != null && id != null && cloudDev != null && nick != null && deviceData != null) DeviceActions(
                    navController = navController,
                    userId = userId,
                    cloudAuth = cloudAuth,
                    expireTime = expireTime,
                    screenshot = screenshot,
                    specId = specId,
                    id = id,
                    cloudDev = cloudDev,
                    nick = nick,
                    deviceData = deviceData,
                )
            }
            16 -> LoginScreen(
                navController = navController,
            )
            17 -> FileDeleteScreen(
                navController = navController,
            )
            18 -> NoviceExperienceScreen(
                navController = navController,
            )
            19 -> PersonCenterScreen(
                navController = navController,
            )
            20 -> backStackEntry.arguments?.let { args ->
                val orderId: String? = args.getString("orderId")
                // orderId must be present or the destination renders nothing.
                if (orderId != null) PaymentOrderScreen(
                    navController = navController,
                    orderId = orderId,
                )
            }
            21 -> backStackEntry.arguments?.let { args ->
                val token: String? = args.getString("token")
                // The token key works the same way: without it, BindPhoneScreen is not shown.
                if (token != null) BindPhoneScreen(
                    navController = navController,
                    token = token,
                )
            }
            22 -> backStackEntry.arguments?.let { args ->
                val deviceMenuId: String? = args.getString("deviceMenuId")
                val deviceUserId: String? = args.getString("deviceUserId")
                val devicesNames: String? = args.getString("devicesNames")
                // All three keys must exist before any splitting happens, so a missing name list
                // hides the screen even when the ids are present.
                if (deviceUserId != null && deviceMenuId != null && devicesNames != null) {
                    // split keeps empty pieces, so "a,,b" gives three entries and an empty string
                    // gives one empty entry; the id and name lists are split independently, so
                    // their sizes are not forced to match.
                    val userIdList: List<String> = deviceUserId.split(",")
                    val nameList: List<String> = devicesNames.split(",")
                    MobileRenewalScreen(
                        navController = navController,
                        deviceMenuId = deviceMenuId,
                        userIds = userIdList,
                        names = nameList,
                    )
                }
            }
            23 -> AuthButtonComposables.AuthButtonDetailScreen(
                navController = navController,
            )
            24 -> d_2.h(
                navController = navController,
            )
            25 -> SettingScreen(
                navController = navController,
            )
            26 -> {
                // specId is optional and reaches ChooseSystemScreen as null when the key or the
                // Bundle is absent.
                val specId: String? = backStackEntry.arguments?.getString("specId")
                ChooseSystemScreen(
                    navController = navController,
                    specId = specId,
                )
            }
            27 -> {
                val selectCategoryDeviceId: String? = backStackEntry.arguments?.getString("selectCategoryDeviceId")
                // A single space is passed when no device is selected
                val deviceId: String? = if (selectCategoryDeviceId != " ") selectCategoryDeviceId else null
                GroupControlScreen(
                    navController = navController,
                    selectCategoryDeviceId = deviceId,
                )
            }
            28 -> {
                val argument: String? = backStackEntry.arguments?.getString("ids")
                // Unlike index 22, empty pieces are dropped here, so "a,,b," gives [a, b], and a
                // missing ids key yields an empty list instead of hiding the screen.
                val deviceIds: List<String> = argument?.split(",")?.filter { it.isNotEmpty() } ?: emptyList<String>()
                DeviceSelectScreen(
                    navController = navController,
                    currentDeviceIds = deviceIds,
                )
            }
            else -> backStackEntry.arguments?.let { args ->
                val id: String? = args.getString("id")
                // Any index not matched above lands here and opens the message detail only when an
                // id argument exists, passing it on as messageId.
                if (id != null) MessageDetailScreen(
                    navController = navController,
                    messageId = id,
                )
            }
        }
    }
}
