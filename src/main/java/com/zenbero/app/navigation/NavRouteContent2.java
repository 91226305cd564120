/*
 * Supplies the body for Compose navigation destinations: each instance holds a nav controller and
 * a variant number, and invoke uses the variant to pick which screen composable to draw. invoke
 * receives the animated-content scope, the back-stack entry, the composer and change flags. The
 * controller is handed on so each screen can navigate further. Every branch returns Unit and
 * passes 0 as the screen's change flags.
 */
package com.zenbero.app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import app.compose.DeviceChangeScreensKt;
import app.compose.AuthCardComposables;
import app.compose.ComposeScreens;
import app.compose.util.MessageListScreenKt;
import app.compose.util.NewUserPurchaseScreenKt;
import com.zenbero.app.me.CommonProblemScreenKt;
import com.zenbero.app.me.buy.FileUploadSelectApkScreenKt;
import com.zenbero.app.me.file.TransmissionListScreenKt;
import app.ui.AbstractDecoder;

import com.zenbero.app.setting.AboutUsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class NavRouteContent2 implements Function4 {
    /**
     * Chooses the screen in invoke: 0 to 10 map to fixed screens, and any other value, negative
     * included, falls to the default branch.
     */
    public final int variant;
    /**
     * Handed to every screen so it can push or pop destinations; being final, it stays the same
     * controller for the life of the instance.
     */
    public final NavHostController $navController;

    public NavRouteContent2(NavHostController navHostController, int i) {
        this.variant = i;
        this.$navController = navHostController;
    }

    /**
     * The first two arguments are null-checked under their Kotlin names and throw if null; the
     * third is cast to Composer, so anything else fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                AboutUsScreenKt.AboutUsScreen(this.$navController, null, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "backStackEntry");
                // The entry's argument bundle is fetched anew for each key and null-checked each
                // time, so a destination without arguments yields null for all three values.
                NavBackStackEntry arguments = (NavBackStackEntry) obj2;
                BaseBundle androidBundle = arguments.getArguments();
                String str = null;
                String string = androidBundle != null ? androidBundle.getString("id") : null;
                BaseBundle bundle = arguments.getArguments();
                String string2 = bundle != null ? bundle.getString("nick") : null;
                BaseBundle bundle2 = arguments.getArguments();
                if (bundle2 != null) {
                    str = bundle2.getString("deviceCount");
                }
                // The auth card is composed only when id, nick and deviceCount are all present; if
                // any is missing, e.g. a route opened without deviceCount, nothing is drawn and
                // Unit is still returned.
                if (!(string == null || string2 == null || str == null)) {
                    AuthCardComposables.AuthCard(this.$navController, string, string2, str, null, (Composer) obj3, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                AbstractDecoder.SphereAlphaScreen(this.$navController, null, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                AbstractDecoder.SystemParameterScreen(this.$navController, null, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                // This call and several below pass an extra trailing constant (2 or 0) after the
                // change flags, matching those screens' longer parameter lists.
                DeviceChangeScreensKt.TransferHistoryScreen(this.$navController, null, (Composer) obj3, 0, 2);
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                FileUploadSelectApkScreenKt.ApkSelectScreen(this.$navController, null, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                TransmissionListScreenKt.TransmissionListScreen(this.$navController, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                NewUserPurchaseScreenKt.NewUserPurchaseScreen(this.$navController, null, (Composer) obj3, 0, 0);
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                MessageListScreenKt.MessageListScreen(this.$navController, null, (Composer) obj3, 0, 0);
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                AbstractDecoder.AirMobileSettingScreen(this.$navController, null, (Composer) obj3, 0);
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                ComposeScreens.orderRecordScreen(this.$navController, null, (Composer) obj3, 0, 2);
                return Unit.INSTANCE;
            // Handles every variant outside 0 to 10, so an out-of-range number shows the
            // common-problem screen rather than failing.
            default:
                Intrinsics.checkNotNullParameter(obj, "$this$composable");
                Intrinsics.checkNotNullParameter(obj2, "it");
                CommonProblemScreenKt.CommonProblemScreen(this.$navController, null, (Composer) obj3, 0, 2);
                return Unit.INSTANCE;
        }
    }
}
