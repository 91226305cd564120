/*
 * Composable content lambda whose five untyped slots are read differently per variant and
 * forwarded to one of five screens: thirdPartyLoginSection, AuthForm, AuthCard, LoginFormContent
 * or MobileRenewalContent. The slot names fit their contents only loosely, and each branch casts
 * the slots to the types its target needs, so what a constructor stores must agree with the
 * variant it sets. Two constructors fix the variant at 0 or 1 and take typed arguments, while the
 * general one takes the variant as its last int.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.t1_2;

import com.zenbero.app.home.group.GroupDetailModel;
import com.zenbero.app.login.LoginPageModel;
import com.zenbero.app.me.buy.MobileRenewalModel;

import app.compose.AuthCardComposables;
import app.compose.ComposeScreens;
import app.ui.util2.ComposeHelpers;
import renewal.ComposeUiHelpers;

import com.zenbero.app.login.LoginScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthSectionContent implements Function2 {
    public final int variant;
    public final Object contentSlot;
    public final Object onDismiss;
    public final Object title;
    public final Object onConfirm;
    public final Object model;

    /**
     * In the general constructor, model is typed androidx.lifecycle.c1_2, so variant 2, variant 3
     * and the default branch succeed only when that value also has the type their cast expects; a
     * mismatch shows up as ClassCastException in invoke, not here.
     */
    public AuthSectionContent(Object obj, Object obj2, Object obj3, Object obj4, androidx.lifecycle.c1_2 c1Var, int i, int i2) {
        this.variant = i2;
        this.contentSlot = obj;
        this.onDismiss = obj2;
        this.title = obj3;
        this.onConfirm = obj4;
        this.model = c1Var;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The slots are read out of field order (contentSlot, title, onDismiss, onConfirm,
                // model) so that they match the order in which the variant-0 constructor received
                // them.
                Function0 function0 = (Function0) this.contentSlot;
                Function2 function2 = (Function2) this.title;
                Function0 function02 = (Function0) this.onDismiss;
                Function1 function1 = (Function1) this.onConfirm;
                Function1 function12 = (Function1) this.model;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeScreens.thirdPartyLoginSection(function0, function2, function02, function1, function12, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 1:
                // Here title and model hold the two Strings, and reading them first reproduces the
                // variant-1 constructor's argument order for AuthForm.
                String str = (String) this.title;
                String str2 = (String) this.model;
                Function0 function03 = (Function0) this.contentSlot;
                Function1 function13 = (Function1) this.onConfirm;
                Function0 function04 = (Function0) this.onDismiss;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeHelpers.AuthForm(str, str2, function03, function13, function04, composer2, b_2.E(1));
                return Unit.INSTANCE;
            case 2:
                // contentSlot holds a q2.d0_2 value, and onDismiss, title and onConfirm hold
                // Strings rather than callbacks.
                q2.d0_2 navController = (q2.d0_2) this.contentSlot;
                String str3 = (String) this.onDismiss;
                String str4 = (String) this.title;
                String str5 = (String) this.onConfirm;
                GroupDetailModel groupDetailModel = (GroupDetailModel) this.model;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                AuthCardComposables.AuthCard(navController, str3, str4, str5, groupDetailModel, composer3, b_2.E(1));
                return Unit.INSTANCE;
            case 3:
                // Four t1_2 values from contentSlot, onDismiss, title and onConfirm are passed in
                // that order, followed by the LoginPageModel from model.
                t1_2 mutableComposeState = (t1_2) this.contentSlot;
                t1_2 mutableComposeState2 = (t1_2) this.onDismiss;
                t1_2 mutableComposeState3 = (t1_2) this.title;
                t1_2 mutableComposeState4 = (t1_2) this.onConfirm;
                LoginPageModel loginPageModel = (LoginPageModel) this.model;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                LoginScreenKt.LoginFormContent(mutableComposeState, mutableComposeState2, mutableComposeState3, mutableComposeState4, loginPageModel, composer4, b_2.E(1));
                return Unit.INSTANCE;
            // This branch is reached by any variant other than 0 to 3; the slots must then hold a
            // q2.d0_2, a String, two Lists and a MobileRenewalModel, or the casts throw.
            default:
                q2.d0_2 navController2 = (q2.d0_2) this.contentSlot;
                String str6 = (String) this.onDismiss;
                List list = (List) this.title;
                List list2 = (List) this.onConfirm;
                MobileRenewalModel mobileRenewalModel = (MobileRenewalModel) this.model;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeUiHelpers.MobileRenewalContent(navController2, str6, list, list2, mobileRenewalModel, composer5, b_2.E(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1 and stores the arguments so that branch 1 passes them to AuthForm in the
     * order given here.
     */
    public AuthSectionContent(String str, String str2, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.variant = 1;
        this.title = str;
        this.model = str2;
        this.contentSlot = function0;
        this.onConfirm = function1;
        this.onDismiss = function02;
    }

    /**
     * Fixes variant 0; the five arguments reach thirdPartyLoginSection in the order given, even
     * though they land in fields with unrelated names.
     */
    public AuthSectionContent(Function0 function0, Function2 function2, Function0 function02, Function1 function1, Function1 function12, int i) {
        this.variant = 0;
        this.contentSlot = function0;
        this.title = function2;
        this.onDismiss = function02;
        this.onConfirm = function1;
        this.model = function12;
    }
}
