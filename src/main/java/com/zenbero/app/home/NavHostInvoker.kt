/*
 * Adapts one NavHostController to two roles chosen by the integer kind. For kinds 0 to 5 it turns
 * a single result value into a back-stack pop or a navigation to a BindPhoneScreen path. For any
 * other kind it takes a NavGraphBuilder and registers the app's destinations on it. Each
 * registered destination closes over the same navController and hands its screen either to a
 * content object or to a NavRouteLambda, NavRouteContent or NavRouteContent2 instance picked by an
 * index. The result kinds can reach BindPhoneScreen only once the controller's graph holds the
 * pattern registered in the builder branch, because navigate() throws for a route no destination
 * matches.
 */
package com.zenbero.app.home

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import authorizeargs.AuthorizeArgLambda
import authroute.AuthRouteContent
import centerroute.CenterRouteContent
import app.navigation.compose.ComposableRoute
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import com.zenbero.app.navigation.NavRouteContent
import com.zenbero.app.navigation.NavRouteContent2
import com.zenbero.app.navigation.NavigationLambda
import deviceroute.DeviceRouteContent
import discoveryroute.DiscoveryContent
import fileroute.FileAddContent
import fileroute.FileRootContent
import fileroute.FileUploadContent
import groupargs.DeviceGroupArgLambda
import grouproute.GroupCheckContent
import grouproute.GroupDevicesContent
import homeroute.HomeRouteContent
import mainroute.MainRouteContent
import navargs.NavArgLambda
import renewroute.DeviceRenewContent
import routes.NavRouteLambda
import videoroute.VideoPlayContent

/**
 * One callback class serves several call sites, and kind, fixed at construction, picks the body.
 * Kinds 0 to 5 read p1 as a result value. Every other kind, not only 6, reads p1 as a NavGraphBuilder and
 * registers the whole route table.
 */
class NavHostInvoker(
    val navController: NavHostController,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The type p1 must have depends on kind: a Boolean for 0 and 1, any value for 2 to 5, and a
     * NavGraphBuilder for everything else.
     */
    override fun invoke(p1: Any?) {
        // kind is a val, so a given instance always takes the same branch and always expects the
        // same type of p1 on every call.
        when (kind) {
            // The cast throws when p1 is null or not a Boolean, before popBackStack() is reached.
            // false does nothing at all. The Boolean that popBackStack() returns, which tells
            // whether anything was popped, is dropped.
            0 -> if (p1 as Boolean) navController.popBackStack()

            // Same as kind 0: true pops the top entry, false does nothing, and a p1 that is not a
            // Boolean throws at the cast.
            1 -> if (p1 as Boolean) navController.popBackStack()

            // No cast is made here, unlike kinds 0 and 1, so this branch never fails on the type
            // of p1. The failure it can meet is navigate() finding no destination for the built
            // path.
            2 -> {
                // A comparison with == true accepts any type. Only Boolean true calls popBackStack(). False,
                // null or a string all take the else branch, where the value is put into the path
                // as text: "abc" gives "BindPhoneScreen/abc", false gives "BindPhoneScreen/false"
                // and null gives "BindPhoneScreen/null". The path has to match the
                // BindPhoneScreen/{token} pattern registered in the builder branch, with the value
                // as its single token segment.
                if (p1 == true) navController.popBackStack()
                else navController.navigate("BindPhoneScreen/$p1")
            }

            // Calls popBackStack() whatever p1 is, including null, and never reads it.
            3 -> navController.popBackStack()

            // Same body as kind 2. A value holding a slash, such as "a/b", yields
            // "BindPhoneScreen/a/b", which has one segment more than the BindPhoneScreen/{token}
            // pattern.
            4 -> {
                if (p1 == true) navController.popBackStack()
                else navController.navigate("BindPhoneScreen/$p1")
            }

            // Kinds 2, 4 and 5 share this body, so a change to the BindPhoneScreen path has to be
            // made in all three and in the registered pattern.
            5 -> {
                if (p1 == true) navController.popBackStack()
                else navController.navigate("BindPhoneScreen/$p1")
            }

            else -> {
                // Registers every destination of the nav host.
                val builder = p1 as NavGraphBuilder

                // Routes given a content object pass it through the named content parameter and
                // leave arguments and deep links at their defaults, so no new instance is built
                // when the screen composes.
                builder.composable("main", content = MainRouteContent.main)
                builder.composable("home", content = HomeRouteContent.home)

                // Auth routes.
                builder.composable("auth/login") { NavRouteLambda(navController, 12)(this, it) }
                builder.composable("auth/forgetPwd") { NavRouteLambda(navController, 11)(this, it) }
                // The ?token= part may be left off the path. The destination then accepts the path
                // only if NavArgLambda(10) gives token a default value or makes it nullable, and
                // the same holds for every query argument below.
                builder.composable(
                    "auth/bindMobile?token={token}",
                    listOf(
                        navArgument("token") { NavArgLambda(10)(this) }
                    )
                ) { NavRouteLambda(navController, 10)(this, it) }
                // These two routes have no arguments and take their content from AuthRouteContent,
                // so nothing here passes navController to them.
                builder.composable("auth/pwdResetRoot", content = AuthRouteContent.pwdResetRoot)
                builder.composable("auth/pwdUpdateFromOldPwd", content = AuthRouteContent.pwdUpdateFromOldPwd)

                // Invite routes.
                builder.composable("invite/add") { NavRouteLambda(navController, 5)(this, it) }
                // Indices do not follow the order of the lines: invite/add uses 5, invite/renew
                // uses 7 and invite/record uses 6. Reordering the registrations therefore changes
                // nothing about which index a route passes.
                builder.composable("invite/renew") { NavRouteLambda(navController, 7)(this, it) }
                builder.composable("invite/record") { NavRouteLambda(navController, 6)(this, it) }

                // Device selection and renewal routes.
                builder.composable("device/store") { NavRouteLambda(navController, 15)(this, it) }
                // The NavArgLambda numbers and the NavRouteLambda numbers are separate series:
                // this route's argument is configured by NavArgLambda(11) while its content uses
                // index 14.
                builder.composable(
                    "device/renew/selection?isRenewDevice={isRenewDevice}",
                    listOf(
                        navArgument("isRenewDevice") { NavArgLambda(11)(this) }
                    )
                ) { NavRouteLambda(navController, 14)(this, it) }
                // The path is parsed as a URI, so a deviceResult value containing & or # has to be
                // encoded by the caller. Otherwise the value is cut short or split into another
                // parameter.
                builder.composable(
                    "device/renew?deviceResult={deviceResult}",
                    listOf(
                        navArgument("deviceResult") { NavArgLambda(12)(this) }
                    ),
                    content = DeviceRenewContent.deviceRenew
                )

                // Authorization routes.
                builder.composable(
                    "authorize/manage?type={type}&orderNo={orderNo}&state={state}",
                    listOf(navArgument("type") { AuthorizeArgLambda(5)(this) })
                ) { NavRouteLambda(navController, 0)(this, it) }
                // Only type is declared in the navArgument list for authorize/manage above.
                // orderNo and state appear in its pattern without an entry, so AuthorizeArgLambda
                // configures type alone.
                builder.composable("authorize/record") { NavRouteLambda(navController, 2)(this, it) }
                // A caller builds a path such as "authorize?id=42&name=Box", and the values land
                // in the entry's arguments under the names id and name.
                builder.composable(
                    "authorize?id={id}&name={name}",
                    listOf(
                        navArgument("id") { AuthorizeArgLambda(6)(this) },
                        navArgument("name") { AuthorizeArgLambda(7)(this) }
                    )
                ) { NavRouteLambda(navController, 1)(this, it) }

                // Device group routes.
                builder.composable("device/group") { NavRouteLambda(navController, 17)(this, it) }
                // The names id and nick are declared again by GroupDetail and DeviceControl with
                // other builders. Each destination keeps its own argument definitions, so changing
                // one does not change the others.
                builder.composable(
                    "device/group/children?id={id}&nick={nick}",
                    listOf(
                        navArgument("id") { DeviceGroupArgLambda(1)(this) },
                        navArgument("nick") { DeviceGroupArgLambda(2)(this) }
                    )
                ) { NavRouteLambda(navController, 16)(this, it) }
                // device_id here, and id in the next pattern, have no navArgument entry, so
                // nothing in this file sets their type or default.
                builder.composable("device/group/check?device_id={device_id}", content = GroupCheckContent.groupCheck)
                builder.composable("device/group/devices?id={id}", content = GroupDevicesContent.groupDevices)

                // File routes.
                builder.composable("file/add", content = FileAddContent.fileAdd)
                builder.composable("file/upload", content = FileUploadContent.fileUpload)
                builder.composable("file/root", content = FileRootContent.fileRoot)

                // Profile and center routes.
                builder.composable("personal") { NavRouteLambda(navController, 19)(this, it) }
                // personal uses NavRouteLambda index 19 and center uses 18. personCenter further
                // down is a separate pattern built from NavRouteContent(navController, 19), so the
                // shared 19 belongs to two different classes.
                builder.composable("center") { NavRouteLambda(navController, 18)(this, it) }
                // The four updatePwd patterns are matched each on its own. center/updatePwd is not
                // a parent of the three routes below it, and opening one does not involve the
                // others.
                builder.composable("center/updatePwd", content = CenterRouteContent.updatePwd)
                builder.composable("center/updatePwd/original", content = CenterRouteContent.updatePwdOriginal)
                builder.composable("center/updatePwd/verificationCode", content = CenterRouteContent.updatePwdVerificationCode)
                builder.composable("center/updatePwd/security", content = CenterRouteContent.updatePwdSecurity)
                builder.composable("center/realNameAuth", content = CenterRouteContent.realNameAuth)
                builder.composable("center/changeBinding", content = CenterRouteContent.changeBinding)

                // Device and plan routes.
                builder.composable(
                    "device/control?screenshot={screenshot}&deviceData={deviceData}",
                    listOf(
                        navArgument("screenshot") { NavArgLambda(22)(this) },
                        navArgument("deviceData") { NavArgLambda(23)(this) }
                    ),
                    content = DeviceRouteContent.deviceControl
                )
                // device/management and device/selection are separate from DeviceManager and
                // RenewalSelectionDevice registered later, and each pair uses different content.
                builder.composable("device/management", content = DeviceRouteContent.deviceManagement)
                builder.composable("device/selection", content = DeviceRouteContent.deviceSelection)
                builder.composable("discovery", content = DiscoveryContent.discovery)
                builder.composable("setting") { NavRouteLambda(navController, 13)(this, it) }
                // planUpgrade and planUpgrade/select are two destinations. The second takes
                // deviceIds as a query argument configured by NavigationLambda(26) and hands its
                // entry to NavRouteLambda index 4.
                builder.composable("planUpgrade") { NavRouteLambda(navController, 3)(this, it) }
                builder.composable(
                    "planUpgrade/select?deviceIds={deviceIds}",
                    listOf(
                        navArgument("deviceIds") { NavigationLambda(26)(this) }
                    )
                ) { NavRouteLambda(navController, 4)(this, it) }

                // Transfer and replace routes.
                builder.composable("transfer") { NavRouteLambda(navController, 9)(this, it) }
                // A path such as "replace?id=3&name=x&specId=9" fills all three arguments. Leaving
                // one out still opens the route only when its NavArgLambda gives that argument a
                // default or nullability.
                builder.composable(
                    "replace?id={id}&name={name}&specId={specId}",
                    listOf(
                        navArgument("id") { NavArgLambda(0)(this) },
                        navArgument("name") { NavArgLambda(1)(this) },
                        navArgument("specId") { NavArgLambda(2)(this) }
                    )
                ) { NavRouteLambda(navController, 8)(this, it) }

                // ComposableRoute.INSTANCE, like the NavRouteContent2 routes below, is called with
                // currentComposer and 0 as explicit arguments. NavRouteLambda and NavRouteContent
                // instances are called with only the receiver and the entry.
                builder.composable("cloud/setting") { ComposableRoute.INSTANCE.invoke(this, it, currentComposer, 0) }
                builder.composable("videoPlay", content = VideoPlayContent.videoPlay)

                // The "home" pattern was already registered above with HomeRouteContent.home and
                // is registered again here with different content, so check both when changing
                // what this route shows. From here on, content is
                // NavRouteContent or NavRouteContent2. NavRouteContent uses indices 0 to 29 and
                // NavRouteContent2 uses 0 to 11, each exactly once.
                builder.composable(
                    "home"
                ) { NavRouteContent(navController, 7)(this, it) }
                builder.composable(
                    "profile"
                ) { NavRouteContent(navController, 14)(this, it) }
                builder.composable(
                    "personCenter"
                ) { NavRouteContent(navController, 19)(this, it) }
                builder.composable(
                    "AppSetting"
                ) { NavRouteContent(navController, 25)(this, it) }
                builder.composable(
                    "AboutUs"
                ) { NavRouteContent2(navController, 0).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "MessageList"
                ) { NavRouteContent2(navController, 8).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "AirMobileSetting"
                ) { NavRouteContent2(navController, 9).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "OrderRecord"
                ) { NavRouteContent2(navController, 10).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "CommonProblem"
                ) { NavRouteContent2(navController, 11).invoke(this, it, currentComposer, 0) }
                // FileUpload takes NavRouteContent index 0 although it comes after indices 7, 14,
                // 19 and 25, so the position of a registration says nothing about its index.
                builder.composable(
                    "FileUpload"
                ) { NavRouteContent(navController, 0)(this, it) }
                // nick and id are listed in the opposite order from the pattern's query. Arguments
                // are matched by name, so the list order need not follow the pattern.
                builder.composable(
                    "DevicesAuthorize?nick={nick}&id={id}",
                    listOf(
                        navArgument("nick") { NavigationLambda(21)(this) },
                        navArgument("id") { NavigationLambda(1)(this) },
                    )
                ) { NavRouteContent(navController, 1)(this, it) }
                builder.composable(
                    "DeviceTransfer"
                ) { NavRouteContent(navController, 2)(this, it) }
                builder.composable(
                    "AuthorizationRecord"
                ) { NavRouteContent(navController, 3)(this, it) }
                // For "SelectDevices?pageType=2", whether 2 is read as a number or as text depends
                // on the type NavigationLambda(8) sets for pageType.
                builder.composable(
                    "SelectDevices?pageType={pageType}",
                    listOf(
                        navArgument("pageType") { NavigationLambda(8)(this) },
                    )
                ) { NavRouteContent(navController, 4)(this, it) }
                builder.composable(
                    "ChangePassword"
                ) { NavRouteContent(navController, 5)(this, it) }
                builder.composable(
                    "OldPasswordChangePassword"
                ) { NavRouteContent(navController, 6)(this, it) }
                // isFindPassword is a path segment, not a query argument, so a caller always has
                // to append it, as in "MobileCodeEditPassword/true". "MobileCodeEditPassword"
                // alone matches no pattern.
                builder.composable(
                    "MobileCodeEditPassword/{isFindPassword}",
                    listOf(
                        navArgument("isFindPassword") { NavigationLambda(9)(this) },
                    )
                ) { NavRouteContent(navController, 8)(this, it) }
                builder.composable(
                    "SafeCodeEdit"
                ) { NavRouteContent(navController, 9)(this, it) }
                builder.composable(
                    "ChangeBindMobile"
                ) { NavRouteContent(navController, 10)(this, it) }
                builder.composable(
                    "RealNameAuthentication"
                ) { NavRouteContent(navController, 11)(this, it) }
                builder.composable(
                    "LogDeviceManagement"
                ) { NavRouteContent(navController, 12)(this, it) }
                builder.composable(
                    "DeviceReplacement"
                ) { NavRouteContent(navController, 13)(this, it) }
                // Of the nine query arguments, the first seven are configured by NavigationLambda
                // and nick and deviceData by DeviceUiActionHandler(22) and (23). A path such as
                // "DeviceControl?id=5&nick=Box" lists only what it sets, and the omitted arguments
                // rely on the defaults or nullability those builders give.
                builder.composable(
                    "DeviceControl?userId={userId}&cloudAuth={cloudAuth}&expireTime={expireTime}&screenshot={screenshot}&specId={specId}&id={id}&cloudDev={cloudDev}&nick={nick}&deviceData={deviceData}",
                    listOf(
                        navArgument("userId") { NavigationLambda(10)(this) },
                        navArgument("cloudAuth") { NavigationLambda(11)(this) },
                        navArgument("expireTime") { NavigationLambda(12)(this) },
                        navArgument("screenshot") { NavigationLambda(14)(this) },
                        navArgument("specId") { NavigationLambda(15)(this) },
                        navArgument("id") { NavigationLambda(16)(this) },
                        navArgument("cloudDev") { NavigationLambda(22)(this) },
                        navArgument("nick") { DeviceUiActionHandler(22)(this) },
                        navArgument("deviceData") { DeviceUiActionHandler(23)(this) },
                    )
                ) { NavRouteContent(navController, 15)(this, it) }
                // LoginPage and auth/login are separate destinations with different content
                // classes.
                builder.composable(
                    "LoginPage"
                ) { NavRouteContent(navController, 16)(this, it) }
                builder.composable(
                    "FileDelect"
                ) { NavRouteContent(navController, 17)(this, it) }
                builder.composable(
                    "NewUserExperienceScreen"
                ) { NavRouteContent(navController, 18)(this, it) }
                // orderId is a required path segment, as in "PaymentOrder/A100". An id that could
                // contain a slash would have to be encoded before it is put into the path.
                builder.composable(
                    "PaymentOrder/{orderId}",
                    listOf(
                        navArgument("orderId") { DeviceUiActionHandler(24)(this) },
                    )
                ) { NavRouteContent(navController, 20)(this, it) }
                // Kinds 2, 4 and 5 navigate to this pattern. Their "BindPhoneScreen/$p1" fills
                // token with p1's text, which is then parsed according to the type
                // DeviceUiActionHandler(25) gives token, so false arrives as the text "false".
                builder.composable(
                    "BindPhoneScreen/{token}",
                    listOf(
                        navArgument("token") { DeviceUiActionHandler(25)(this) },
                    )
                ) { NavRouteContent(navController, 21)(this, it) }
                // The three values travel in the query string, so a value containing & or = would
                // break the parsing unless the caller encodes it.
                builder.composable(
                    "MobileRenewal?deviceMenuId={deviceMenuId}&deviceUserId={deviceUserId}&devicesNames={devicesNames}",
                    listOf(
                        navArgument("deviceMenuId") { DeviceUiActionHandler(26)(this) },
                        navArgument("deviceUserId") { DeviceUiActionHandler(27)(this) },
                        navArgument("devicesNames") { DeviceUiActionHandler(28)(this) },
                    )
                ) { NavRouteContent(navController, 22)(this, it) }
                builder.composable(
                    "RenewalSelectionDevice"
                ) { NavRouteContent(navController, 23)(this, it) }
                builder.composable(
                    "DeviceManager"
                ) { NavRouteContent(navController, 24)(this, it) }
                // The pattern's spelling has to be used as it stands, as in "ChooseSytem/7". A
                // path spelled any other way finds no destination.
                builder.composable(
                    "ChooseSytem/{specId}",
                    listOf(
                        navArgument("specId") { DeviceUiActionHandler(29)(this) },
                    )
                ) { NavRouteContent(navController, 26)(this, it) }
                builder.composable(
                    "GroupManage/{selectCategoryDeviceId}",
                    listOf(
                        navArgument("selectCategoryDeviceId") { NavigationLambda(0)(this) },
                    )
                ) { NavRouteContent(navController, 27)(this, it) }
                // ids is one path segment, so whatever list of ids a caller passes has to fit into
                // that single segment without a slash.
                builder.composable(
                    "PushFileSelectDevice/{ids}",
                    listOf(
                        navArgument("ids") { NavigationLambda(3)(this) },
                    )
                ) { NavRouteContent(navController, 28)(this, it) }
                builder.composable(
                    "MessageDetail/{id}",
                    listOf(
                        navArgument("id") { NavigationLambda(4)(this) },
                    )
                ) { NavRouteContent(navController, 29)(this, it) }
                // GroupDetail is the only NavRouteContent2 route that declares arguments. Its id,
                // nick and deviceCount are configured by NavigationLambda(5) to (7).
                builder.composable(
                    "GroupDetail?id={id}&nick={nick}&deviceCount={deviceCount}",
                    listOf(
                        navArgument("id") { NavigationLambda(5)(this) },
                        navArgument("nick") { NavigationLambda(6)(this) },
                        navArgument("deviceCount") { NavigationLambda(7)(this) },
                    )
                ) { NavRouteContent2(navController, 1).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "SphereAlpha"
                ) { NavRouteContent2(navController, 2).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "SystemParameterDescription"
                ) { NavRouteContent2(navController, 3).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "TransferHistory"
                ) { NavRouteContent2(navController, 4).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "FileUploadSelectApk"
                ) { NavRouteContent2(navController, 5).invoke(this, it, currentComposer, 0) }
                builder.composable(
                    "TransmissionList"
                ) { NavRouteContent2(navController, 6).invoke(this, it, currentComposer, 0) }
                // Index 7 here completes the NavRouteContent2 series 0 to 11. Indices 0 and 8 to
                // 11 were used earlier by AboutUs and the four routes after it, and 1 to 6 by
                // GroupDetail and the routes that follow it.
                builder.composable(
                    "NewUserPurchase"
                ) { NavRouteContent2(navController, 7).invoke(this, it, currentComposer, 0) }
            }
        }
    }
}
