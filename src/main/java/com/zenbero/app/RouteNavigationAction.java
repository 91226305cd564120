/*
 * Bundles a navigation controller with a variant number so one Function0 class can serve as many
 * different click handlers. invoke switches on the variant. Some entries pop the back stack, some
 * navigate to a fixed route string, and some first call UserSessionKt.navigateToLoginIfNeeded and
 * navigate only when it returns true. The variant is fixed at construction and nothing else
 * changes, so repeated invocations repeat the same action.
 */
package com.zenbero.app;

import com.zenbero.app.home.HomePageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.AppNavController;
import navigation.NavigationHelper;

public final class RouteNavigationAction implements Function0 {
    public final int variant;
    public final AppNavController navController;

    /**
     * i becomes the variant. Values 0 to 27 pick a case below; any other value, negative ones
     * included, falls to the default, which pops the back stack once.
     */
    public RouteNavigationAction(AppNavController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Several variants share identical bodies: 0, 6, 14, 17, 19, 21, 23 and 25 all just step
        // back. Distinct numbers do not imply distinct behaviour.
        switch (this.variant) {
            case 0:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 1:
                // The navigation to device/store runs only when navigateToLoginIfNeeded returns
                // true; on false nothing more happens here. Variants 3, 9, 10 and 11 use the same
                // gate for their own routes.
                if (UserSessionKt.navigateToLoginIfNeeded(this.navController)) {
                    NavigationHelper.navigate(this.navController, "device/store", 6);
                }
                return Unit.INSTANCE;
            case 2:
                NavigationHelper.navigate(this.navController, "RenewalSelectionDevice", 6);
                return Unit.INSTANCE;
            case 3:
                if (UserSessionKt.navigateToLoginIfNeeded(this.navController)) {
                    NavigationHelper.navigate(this.navController, "device/store", 6);
                }
                return Unit.INSTANCE;
            case 4:
                // Two successive back steps, leaving the screen two entries back from where it
                // was.
                NavigationHelper navController = this.navController;
                navController.navigateBackSafe();
                navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 5:
                // The route is passed with {pageType} as written; variant 20 instead supplies the
                // value replace.
                NavigationHelper.navigate(this.navController, "SelectDevices?pageType={pageType}", 6);
                return Unit.INSTANCE;
            case 6:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 7:
                // This is the only variant that uses navigateTo instead of navigate, and it passes
                // no trailing int argument.
                NavigationHelper.navigateTo(this.navController, "home");
                return Unit.INSTANCE;
            case 8:
                NavigationHelper.navigate(this.navController, "MobileCodeEditPassword/1", 6);
                return Unit.INSTANCE;
            case 9:
                if (UserSessionKt.navigateToLoginIfNeeded(this.navController)) {
                    NavigationHelper.navigate(this.navController, "personCenter", 6);
                }
                return Unit.INSTANCE;
            case 10:
                if (UserSessionKt.navigateToLoginIfNeeded(this.navController)) {
                    NavigationHelper.navigate(this.navController, "MessageList", 6);
                }
                return Unit.INSTANCE;
            case 11:
                if (UserSessionKt.navigateToLoginIfNeeded(this.navController)) {
                    NavigationHelper.navigate(this.navController, "AppSetting", 6);
                }
                return Unit.INSTANCE;
            case 12:
                NavigationHelper navController2 = this.navController;
                // The back step runs before the navigation to TransmissionList; variant 13 repeats
                // this same sequence.
                navController2.navigateBackSafe();
                NavigationHelper.navigate(navController2, "TransmissionList", 6);
                return Unit.INSTANCE;
            case 13:
                NavigationHelper navController3 = this.navController;
                navController3.navigateBackSafe();
                NavigationHelper.navigate(navController3, "TransmissionList", 6);
                return Unit.INSTANCE;
            case 14:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 15:
                NavigationHelper.navigate(this.navController, "NewUserPurchase", 6);
                return Unit.INSTANCE;
            case 16:
                NavigationHelper.navigate(this.navController, "SelectDevices?pageType={pageType}", 6);
                return Unit.INSTANCE;
            case 17:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 18:
                NavigationHelper.navigate(this.navController, "SafeCodeEdit", 6);
                return Unit.INSTANCE;
            case 19:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 20:
                NavigationHelper.navigate(this.navController, "SelectDevices?pageType=replace", 6);
                return Unit.INSTANCE;
            case 21:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 22:
                NavigationHelper.navigate(this.navController, "FileDelect", 6);
                return Unit.INSTANCE;
            case 23:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 24:
                NavigationHelper.navigate(this.navController, "file/upload", 6);
                return Unit.INSTANCE;
            case 25:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
            case 26:
                NavigationHelper.navigate(this.navController, "OldPasswordChangePassword", 6);
                return Unit.INSTANCE;
            case 27:
                NavigationHelper.navigate(this.navController, "MobileCodeEditPassword/0", 6);
                return Unit.INSTANCE;
            default:
                this.navController.navigateBackSafe();
                return Unit.INSTANCE;
        }
    }

    /**
     * z and model are not read; this constructor always yields variant 3, the login-gated route to
     * device/store.
     */
    public RouteNavigationAction(boolean z, HomePageModel model, AppNavController navController) {
        this.variant = 3;
        this.navController = navController;
    }
}
