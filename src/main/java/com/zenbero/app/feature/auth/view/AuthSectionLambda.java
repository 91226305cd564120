/*
 * Compose content callback that draws one of four unrelated composables from values captured at
 * construction: an agreement row, a floating-ball setting item, a device grid or a login action
 * button. The three untyped fields content, handler and action hold different types in each
 * variant. Each constructor both fills them and hard-codes the variant, so the casts in invoke
 * match only because construction and dispatch agree. Invoke receives a Composer and an Integer,
 * casts the stored fields back and calls the chosen composable.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.Modifier;
import app.compose.ComposeScreens;
import screens.ComposeUtils;
import com.zenbero.app.home.HomePageModel;
import com.zenbero.app.home.HomeScreenKt;
import com.zenbero.app.login.LoginScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import q2.d0_2;

public final class AuthSectionLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final Object handler;
    public final boolean enabled;
    public final Object action;

    /**
     * Variant 3 layout: content holds the String label, handler the Modifier and action the click
     * callback. The default branch casts them back in that arrangement.
     */
    public AuthSectionLambda(int i, Modifier modifier, String str, Function0 function0, boolean z) {
        this.variant = 3;
        this.content = str;
        this.handler = modifier;
        this.enabled = z;
        this.action = function0;
    }

    /**
     * Variant 1 layout: handler holds a Function1 rather than a Modifier, which
     * FloatingBallSettingItem receives as its fourth argument.
     */
    public AuthSectionLambda(String str, Function0 function0, boolean z, Function1 function1, int i) {
        this.variant = 1;
        this.content = str;
        this.action = function0;
        this.enabled = z;
        this.handler = function1;
    }

    /**
     * Variant 0 stores three Function0 callbacks in the action, content and handler fields. That
     * is the order in which agreementRow receives them.
     */
    public AuthSectionLambda(boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.variant = 0;
        this.enabled = z;
        this.action = function0;
        this.content = function02;
        this.handler = function03;
    }

    /**
     * Variant 2 keeps the d0_2 object in action and the HomePageModel in content. The Function3
     * reaches DeviceGrid as its fourth argument.
     */
    public AuthSectionLambda(d0_2 navController, HomePageModel homePageModel, boolean z, Function3 function3, int i) {
        this.variant = 2;
        this.action = navController;
        this.content = homePageModel;
        this.enabled = z;
        this.handler = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The variant was fixed by the constructor. A new constructor needs a matching case whose
        // casts fit its field layout, or invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.action;
                Function0 function02 = (Function0) this.content;
                Function0 function03 = (Function0) this.handler;
                ((Integer) obj2).getClass();
                ComposeScreens.agreementRow(this.enabled, function0, function02, function03, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.content;
                Function0 function04 = (Function0) this.action;
                Function1 function1 = (Function1) this.handler;
                ((Integer) obj2).getClass();
                ComposeUtils.FloatingBallSettingItem(str, function04, this.enabled, function1, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 2:
                d0_2 navController = (d0_2) this.action;
                HomePageModel homePageModel = (HomePageModel) this.content;
                Function3 function3 = (Function3) this.handler;
                ((Integer) obj2).getClass();
                HomeScreenKt.DeviceGrid(navController, homePageModel, this.enabled, function3, composer, b_2.E(1));
                return Unit.INSTANCE;
            // Variant 3 lands here. Unlike the other three branches, it passes b_2.E(7) rather
            // than b_2.E(1).
            default:
                String str2 = (String) this.content;
                Modifier modifier = (Modifier) this.handler;
                Function0 function05 = (Function0) this.action;
                ((Integer) obj2).getClass();
                LoginScreenKt.ActionButton(str2, modifier, this.enabled, function05, composer, b_2.E(7));
                return Unit.INSTANCE;
        }
    }
}
