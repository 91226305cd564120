package com.zenbero.app.home

import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.internal.u_2
import authorizeargs.AuthorizeArgLambda
import authroute.AuthRouteContent
import centerroute.CenterRouteContent
import app.navigation.compose.RouteLambdas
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
import q2.a0_2
import q2.d0_2
import q2.h_2
import q2.p_2
import renewroute.DeviceRenewContent
import routes.NavRouteLambda
import videoroute.VideoPlayContent
import app.util3.b_2

/**
 * One callback class serves several call sites, and kind, fixed at construction, picks the body.
 * Kinds 0 to 5 read p1 as a result value. Every other kind, not only 6, reads p1 as an a0_2 and
 * registers the whole route table.
 */
class NavHostInvoker(
    val navController: d0_2,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The type p1 must have depends on kind: a Boolean for 0 and 1, any value for 2 to 5, and an
     * a0_2 for everything else.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // The unchecked cast throws if p1 is null or not a Boolean, so callers of this kind
            // must pass a Boolean. A false value does nothing.
            0 -> if (p1 as Boolean) navController.c()

            // Same body as kind 0, but it is a separate branch, so editing one does not change the
            // other.
            1 -> if (p1 as Boolean) navController.c()

            2 -> {
                // A comparison with == true accepts any type. Only Boolean true calls c(). False,
                // null or a string all take the else branch, where the value is put into the path
                // as text: "abc" gives "BindPhoneScreen/abc", false gives "BindPhoneScreen/false"
                // and null gives "BindPhoneScreen/null". The path has to match the
                // BindPhoneScreen/{token} pattern registered in the builder branch, with the value
                // as its single token segment.
                if (p1 == true) navController.c()
                else p_2.b(navController, "BindPhoneScreen/$p1", 6)
            }

            // Calls c() whatever p1 is, including null, and never reads it.
            3 -> navController.c()

            4 -> {
                // Identical to kind 2, including how a non-true value becomes the BindPhoneScreen
                // path.
                if (p1 == true) navController.c()
                else p_2.b(navController, "BindPhoneScreen/$p1", 6)
            }

            5 -> {
                // Identical to kinds 2 and 4; a change to one of the three has to be repeated in
                // the others.
                if (p1 == true) navController.c()
                else p_2.b(navController, "BindPhoneScreen/$p1", 6)
            }

            else -> {
                // Registers every destination of the nav host; the last argument of
                // b_2.z is a default-argument mask (254 without, 252 with arguments).
                val builder = p1 as a0_2

                b_2.z(builder, "main", null, MainRouteContent.main, 254)
                b_2.z(builder, "home", null, HomeRouteContent.home, 254)

                // Auth routes.
                b_2.z(builder, "auth/login", null, u_2(1693084935, NavRouteLambda(navController, 12),true), 254)
                b_2.z(builder, "auth/forgetPwd", null, u_2(-2061314194, NavRouteLambda(navController, 11),true), 254)
                b_2.z(
                    builder,
                    "auth/bindMobile?token={token}",
                    listOf(
                        h_2.d("token", NavArgLambda(10))
                    ),
                    u_2(-236530875, NavRouteLambda(navController, 10),true),
                    252
                )
                b_2.z(builder, "auth/pwdResetRoot", null, AuthRouteContent.pwdResetRoot, 254)
                b_2.z(builder, "auth/pwdUpdateFromOldPwd", null, AuthRouteContent.pwdUpdateFromOldPwd, 254)

                // Invite routes.
                b_2.z(builder, "invite/add", null, u_2(1561546098, NavRouteLambda(navController, 5),true), 254)
                b_2.z(builder, "invite/renew", null, u_2(386936882, NavRouteLambda(navController, 7),true), 254)
                b_2.z(builder, "invite/record", null, u_2(1215325688, NavRouteLambda(navController, 6),true), 254)

                // Device selection and renewal routes.
                b_2.z(builder, "device/store", null, u_2(-706856945, NavRouteLambda(navController, 15),true), 254)
                b_2.z(
                    builder,
                    "device/renew/selection?isRenewDevice={isRenewDevice}",
                    listOf(
                        h_2.d("isRenewDevice", NavArgLambda(11))
                    ),
                    u_2(-1566559814, NavRouteLambda(navController, 14),true),
                    252
                )
                b_2.z(
                    builder,
                    "device/renew?deviceResult={deviceResult}",
                    listOf(
                        h_2.d("deviceResult", NavArgLambda(12))
                    ),
                    DeviceRenewContent.deviceRenew,
                    252
                )

                // Authorization routes.
                b_2.z(
                    builder,
                    "authorize/manage?type={type}&orderNo={orderNo}&state={state}",
                    listOf(h_2.d("type", AuthorizeArgLambda(5))),
                    u_2(673332478, NavRouteLambda(navController, 0),true),
                    252
                )
                b_2.z(builder, "authorize/record", null, u_2(-300071642, NavRouteLambda(navController, 2),true), 254)
                b_2.z(
                    builder,
                    "authorize?id={id}&name={name}",
                    listOf(
                        h_2.d("id", AuthorizeArgLambda(6)),
                        h_2.d("name", AuthorizeArgLambda(7))
                    ),
                    u_2(1122620808, NavRouteLambda(navController, 1),true),
                    252
                )

                // Device group routes.
                b_2.z(builder, "device/group", null, u_2(1782725713, NavRouteLambda(navController, 17),true), 254)
                b_2.z(
                    builder,
                    "device/group/children?id={id}&nick={nick}",
                    listOf(
                        h_2.d("id", DeviceGroupArgLambda(1)),
                        h_2.d("nick", DeviceGroupArgLambda(2))
                    ),
                    u_2(1131144981, NavRouteLambda(navController, 16),true),
                    252
                )
                // This pattern and the next one contain placeholders but pass no argument list,
                // and they take 254 like the routes without placeholders.
                b_2.z(builder, "device/group/check?device_id={device_id}", null, GroupCheckContent.groupCheck, 254)
                b_2.z(builder, "device/group/devices?id={id}", null, GroupDevicesContent.groupDevices, 254)

                // File routes.
                b_2.z(builder, "file/add", null, FileAddContent.fileAdd, 254)
                b_2.z(builder, "file/upload", null, FileUploadContent.fileUpload, 254)
                b_2.z(builder, "file/root", null, FileRootContent.fileRoot, 254)

                // Profile and center routes.
                b_2.z(builder, "personal", null, u_2(2012124038, NavRouteLambda(navController, 19),true), 254)
                b_2.z(builder, "center", null, u_2(1230421307, NavRouteLambda(navController, 18),true), 254)
                b_2.z(builder, "center/updatePwd", null, CenterRouteContent.updatePwd, 254)
                b_2.z(builder, "center/updatePwd/original", null, CenterRouteContent.updatePwdOriginal, 254)
                b_2.z(builder, "center/updatePwd/verificationCode", null, CenterRouteContent.updatePwdVerificationCode, 254)
                b_2.z(builder, "center/updatePwd/security", null, CenterRouteContent.updatePwdSecurity, 254)
                b_2.z(builder, "center/realNameAuth", null, CenterRouteContent.realNameAuth, 254)
                b_2.z(builder, "center/changeBinding", null, CenterRouteContent.changeBinding, 254)

                // Device and plan routes.
                b_2.z(
                    builder,
                    "device/control?screenshot={screenshot}&deviceData={deviceData}",
                    listOf(
                        h_2.d("screenshot", NavArgLambda(22)),
                        h_2.d("deviceData", NavArgLambda(23))
                    ),
                    DeviceRouteContent.deviceControl,
                    252
                )
                b_2.z(builder, "device/management", null, DeviceRouteContent.deviceManagement, 254)
                b_2.z(builder, "device/selection", null, DeviceRouteContent.deviceSelection, 254)
                b_2.z(builder, "discovery", null, DiscoveryContent.discovery, 254)
                b_2.z(builder, "setting", null, u_2(87295702, NavRouteLambda(navController, 13),true), 254)
                b_2.z(builder, "planUpgrade", null, u_2(-841523217, NavRouteLambda(navController, 3),true), 254)
                b_2.z(
                    builder,
                    "planUpgrade/select?deviceIds={deviceIds}",
                    listOf(
                        h_2.d("deviceIds", NavigationLambda(26))
                    ),
                    u_2(1531007384, NavRouteLambda(navController, 4),true),
                    252
                )

                // Transfer and replace routes.
                b_2.z(builder, "transfer", null, u_2(-1397024248, NavRouteLambda(navController, 9),true), 254)
                b_2.z(
                    builder,
                    "replace?id={id}&name={name}&specId={specId}",
                    listOf(
                        h_2.d("id", NavArgLambda(0)),
                        h_2.d("name", NavArgLambda(1)),
                        h_2.d("specId", NavArgLambda(2))
                    ),
                    u_2(569060555, NavRouteLambda(navController, 8),true),
                    252
                )

                b_2.z(builder, "cloud/setting", null, RouteLambdas.contentLambda, 254)
                b_2.z(builder, "videoPlay", null, VideoPlayContent.videoPlay, 254)

                // The "home" pattern was already registered above with HomeRouteContent.home and
                // is registered again here with different content, so check both when changing
                // what this route shows. From here on, content is wrapped by b0_2.b around
                // NavRouteContent or NavRouteContent2. NavRouteContent uses indices 0 to 29 and
                // NavRouteContent2 uses 0 to 11, each exactly once.
                b_2.z(
                    builder,
                    "home",
                    null,
                    b0_2.b(NavRouteContent(navController, 7),-1041296760),
                    254
                )
                b_2.z(
                    builder,
                    "profile",
                    null,
                    b0_2.b(NavRouteContent(navController, 14),24713983),
                    254
                )
                b_2.z(
                    builder,
                    "personCenter",
                    null,
                    b0_2.b(NavRouteContent(navController, 19),-88896512),
                    254
                )
                b_2.z(
                    builder,
                    "AppSetting",
                    null,
                    b0_2.b(NavRouteContent(navController, 25),-202507007),
                    254
                )
                // First NavRouteContent2 registration. Its indices form a separate range from
                // NavRouteContent, so index 0 here and index 0 of NavRouteContent are different
                // entries.
                b_2.z(
                    builder,
                    "AboutUs",
                    null,
                    b0_2.b(NavRouteContent2(navController, 0),-316117502),
                    254,
                )
                b_2.z(
                    builder,
                    "MessageList",
                    null,
                    b0_2.b(NavRouteContent2(navController, 8),-429727997),
                    254,
                )
                b_2.z(
                    builder,
                    "AirMobileSetting",
                    null,
                    b0_2.b(NavRouteContent2(navController, 9),-543338492),
                    254,
                )
                b_2.z(
                    builder,
                    "OrderRecord",
                    null,
                    b0_2.b(NavRouteContent2(navController, 10),-656948987),
                    254,
                )
                b_2.z(
                    builder,
                    "CommonProblem",
                    null,
                    b0_2.b(NavRouteContent2(navController, 11),-770559482),
                    254,
                )
                b_2.z(
                    builder,
                    "FileUpload",
                    null,
                    b0_2.b(NavRouteContent(navController, 0),-884169977),
                    254,
                )
                b_2.z(
                    builder,
                    "DevicesAuthorize?nick={nick}&id={id}",
                    listOf(
                        h_2.d("nick", NavigationLambda(21)),
                        h_2.d("id", NavigationLambda(1)),
                    ),
                    b0_2.b(NavRouteContent(navController, 1),-948801805),
                    252,
                )
                b_2.z(
                    builder,
                    "DeviceTransfer",
                    null,
                    b0_2.b(NavRouteContent(navController, 2),-1062412300),
                    254,
                )
                b_2.z(
                    builder,
                    "AuthorizationRecord",
                    null,
                    b0_2.b(NavRouteContent(navController, 3),-1176022795),
                    254,
                )
                b_2.z(
                    builder,
                    "SelectDevices?pageType={pageType}",
                    listOf(
                        h_2.d("pageType", NavigationLambda(8)),
                    ),
                    b0_2.b(NavRouteContent(navController, 4),-1289633290),
                    252,
                )
                b_2.z(
                    builder,
                    "ChangePassword",
                    null,
                    b0_2.b(NavRouteContent(navController, 5),-1403243785),
                    254,
                )
                b_2.z(
                    builder,
                    "OldPasswordChangePassword",
                    null,
                    b0_2.b(NavRouteContent(navController, 6),-1516854280),
                    254,
                )
                // The placeholder sits in the path rather than after a question mark, so a
                // navigation string reaches this route only by supplying that segment, as in
                // "MobileCodeEditPassword/true".
                b_2.z(
                    builder,
                    "MobileCodeEditPassword/{isFindPassword}",
                    listOf(
                        h_2.d("isFindPassword", NavigationLambda(9)),
                    ),
                    b0_2.b(NavRouteContent(navController, 8),-1630464775),
                    252,
                )
                b_2.z(
                    builder,
                    "SafeCodeEdit",
                    null,
                    b0_2.b(NavRouteContent(navController, 9),-1744075270),
                    254,
                )
                b_2.z(
                    builder,
                    "ChangeBindMobile",
                    null,
                    b0_2.b(NavRouteContent(navController, 10),-1857685765),
                    254,
                )
                b_2.z(
                    builder,
                    "RealNameAuthentication",
                    null,
                    b0_2.b(NavRouteContent(navController, 11),-1971296260),
                    254,
                )
                b_2.z(
                    builder,
                    "LogDeviceManagement",
                    null,
                    b0_2.b(NavRouteContent(navController, 12),-175759854),
                    254,
                )
                b_2.z(
                    builder,
                    "DeviceReplacement",
                    null,
                    b0_2.b(NavRouteContent(navController, 13),-289370349),
                    254,
                )
                // The nine list entries correspond one-to-one to the nine placeholders, in the
                // pattern's order. nick and deviceData take DeviceUiActionHandler entries, and the
                // other seven take NavigationLambda ones. Adding a placeholder needs a matching
                // named entry here.
                b_2.z(
                    builder,
                    "DeviceControl?userId={userId}&cloudAuth={cloudAuth}&expireTime={expireTime}&screenshot={screenshot}&specId={specId}&id={id}&cloudDev={cloudDev}&nick={nick}&deviceData={deviceData}",
                    listOf(
                        h_2.d("userId", NavigationLambda(10)),
                        h_2.d("cloudAuth", NavigationLambda(11)),
                        h_2.d("expireTime", NavigationLambda(12)),
                        h_2.d("screenshot", NavigationLambda(14)),
                        h_2.d("specId", NavigationLambda(15)),
                        h_2.d("id", NavigationLambda(16)),
                        h_2.d("cloudDev", NavigationLambda(22)),
                        h_2.d("nick", DeviceUiActionHandler(22)),
                        h_2.d("deviceData", DeviceUiActionHandler(23)),
                    ),
                    b0_2.b(NavRouteContent(navController, 15),-402980844),
                    252,
                )
                b_2.z(
                    builder,
                    "LoginPage",
                    null,
                    b0_2.b(NavRouteContent(navController, 16),-516591339),
                    254,
                )
                // Patterns are matched as written, so callers have to use this exact spelling,
                // FileDelect.
                b_2.z(
                    builder,
                    "FileDelect",
                    null,
                    b0_2.b(NavRouteContent(navController, 17),-630201834),
                    254,
                )
                b_2.z(
                    builder,
                    "NewUserExperienceScreen",
                    null,
                    b0_2.b(NavRouteContent(navController, 18),-743812329),
                    254,
                )
                b_2.z(
                    builder,
                    "PaymentOrder/{orderId}",
                    listOf(
                        h_2.d("orderId", DeviceUiActionHandler(24)),
                    ),
                    b0_2.b(NavRouteContent(navController, 20),-857422824),
                    252,
                )
                // This is the target of the "BindPhoneScreen/$p1" strings built by kinds 2, 4 and
                // 5. Renaming this pattern means changing those three strings too.
                b_2.z(
                    builder,
                    "BindPhoneScreen/{token}",
                    listOf(
                        h_2.d("token", DeviceUiActionHandler(25)),
                    ),
                    b0_2.b(NavRouteContent(navController, 21),-971033319),
                    252,
                )
                b_2.z(
                    builder,
                    "MobileRenewal?deviceMenuId={deviceMenuId}&deviceUserId={deviceUserId}&devicesNames={devicesNames}",
                    listOf(
                        h_2.d("deviceMenuId", DeviceUiActionHandler(26)),
                        h_2.d("deviceUserId", DeviceUiActionHandler(27)),
                        h_2.d("devicesNames", DeviceUiActionHandler(28)),
                    ),
                    b0_2.b(NavRouteContent(navController, 22),-1084643814),
                    252,
                )
                b_2.z(
                    builder,
                    "RenewalSelectionDevice",
                    null,
                    b0_2.b(NavRouteContent(navController, 23),-1198254309),
                    254,
                )
                b_2.z(
                    builder,
                    "DeviceManager",
                    null,
                    b0_2.b(NavRouteContent(navController, 24),597282097),
                    254,
                )
                // Callers have to use this exact spelling, ChooseSytem, followed by the specId
                // segment.
                b_2.z(
                    builder,
                    "ChooseSytem/{specId}",
                    listOf(
                        h_2.d("specId", DeviceUiActionHandler(29)),
                    ),
                    b0_2.b(NavRouteContent(navController, 26),483671602),
                    252,
                )
                b_2.z(
                    builder,
                    "GroupManage/{selectCategoryDeviceId}",
                    listOf(
                        h_2.d("selectCategoryDeviceId", NavigationLambda(0)),
                    ),
                    b0_2.b(NavRouteContent(navController, 27),370061107),
                    252,
                )
                b_2.z(
                    builder,
                    "PushFileSelectDevice/{ids}",
                    listOf(
                        h_2.d("ids", NavigationLambda(3)),
                    ),
                    b0_2.b(NavRouteContent(navController, 28),256450612),
                    252,
                )
                b_2.z(
                    builder,
                    "MessageDetail/{id}",
                    listOf(
                        h_2.d("id", NavigationLambda(4)),
                    ),
                    b0_2.b(NavRouteContent(navController, 29),142840117),
                    252,
                )
                b_2.z(
                    builder,
                    "GroupDetail?id={id}&nick={nick}&deviceCount={deviceCount}",
                    listOf(
                        h_2.d("id", NavigationLambda(5)),
                        h_2.d("nick", NavigationLambda(6)),
                        h_2.d("deviceCount", NavigationLambda(7)),
                    ),
                    b0_2.b(NavRouteContent2(navController, 1),29229622),
                    252,
                )
                b_2.z(
                    builder,
                    "SphereAlpha",
                    null,
                    b0_2.b(NavRouteContent2(navController, 2),-84380873),
                    254,
                )
                b_2.z(
                    builder,
                    "SystemParameterDescription",
                    null,
                    b0_2.b(NavRouteContent2(navController, 3),-197991368),
                    254,
                )
                b_2.z(
                    builder,
                    "TransferHistory",
                    null,
                    b0_2.b(NavRouteContent2(navController, 4),-311601863),
                    254,
                )
                b_2.z(
                    builder,
                    "FileUploadSelectApk",
                    null,
                    b0_2.b(NavRouteContent2(navController, 5),-425212358),
                    254,
                )
                b_2.z(
                    builder,
                    "TransmissionList",
                    null,
                    b0_2.b(NavRouteContent2(navController, 6),1370324048),
                    254,
                )
                b_2.z(
                    builder,
                    "NewUserPurchase",
                    null,
                    b0_2.b(NavRouteContent2(navController, 7),1256713553),
                    254,
                )
            }
        }
    }
}
