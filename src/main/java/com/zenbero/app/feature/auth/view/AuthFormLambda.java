/*
 * Deferred Compose content that hands one captured bundle of form state to one of three form
 * composables: four strings, three booleans, an int and nine callbacks. The caller builds it once
 * with every value and a variant selector. When Compose invokes it with a Composer and an Integer,
 * invoke picks the composable by variant and passes the stored values to it. Every field is final,
 * so repeated invocations draw from the same captured values.
 */
package com.zenbero.app.feature.auth.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import app.compose.AuthButtonComposables;
import app.compose.util.ComposableScreens;
import screens.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthFormLambda implements Function2 {
    public final int variant;
    public final String username;
    public final String password;
    public final String errorMessage;
    public final String helperText;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final boolean showPassword;
    public final int imeAction;
    public final Function1 onUsernameChange;
    public final Function1 onPasswordChange;
    public final Function1 onSubmit;
    public final Function1 onFocusChange;
    public final Function0 onForgotPassword;
    public final Function0 onLogin;
    public final Function0 onRegister;
    public final Function1 onTogglePassword;
    public final Function1 onError;

    public AuthFormLambda(String str, String str2, String str3, String str4, boolean z, boolean z2, boolean z3, int i, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function0 function02, Function0 function03, Function1 function15, Function1 function16, int i2, int i3) {
        // The final constructor argument picks the screen: 0 draws ForgetPasswordContent, 1 draws
        // UpdatePwdContent, and any other value, such as 2 or -1, falls through to
        // AuthFormContent.
        this.variant = i3;
        this.username = str;
        this.password = str2;
        this.errorMessage = str3;
        this.helperText = str4;
        this.isLoading = z;
        this.isEnabled = z2;
        this.showPassword = z3;
        this.imeAction = i;
        this.onUsernameChange = function1;
        this.onPasswordChange = function12;
        this.onSubmit = function13;
        this.onFocusChange = function14;
        this.onForgotPassword = function0;
        this.onLogin = function02;
        this.onRegister = function03;
        this.onTogglePassword = function15;
        this.onError = function16;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            // Each branch first casts the second argument to Integer. A wrong-typed value then
            // throws ClassCastException and null throws NullPointerException before anything is
            // drawn. The number itself is discarded, and b_2.E(1) is passed instead.
            case 0:
                ((Integer) obj2).getClass();
                int changedFlags = b_2.E(1);
                // All three branches pass the same nineteen arguments in the same order: seventeen
                // fields, then the composer, then the flag value. Adding or reordering a field
                // therefore means changing the constructor and all three calls together.
                ComposeUtils.ForgetPasswordContent(this.username, this.password, this.errorMessage, this.helperText, this.isLoading, this.isEnabled, this.showPassword, this.imeAction, this.onUsernameChange, this.onPasswordChange, this.onSubmit, this.onFocusChange, this.onForgotPassword, this.onLogin, this.onRegister, this.onTogglePassword, this.onError, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                int changedFlags2 = b_2.E(1);
                ComposableScreens.UpdatePwdContent(this.username, this.password, this.errorMessage, this.helperText, this.isLoading, this.isEnabled, this.showPassword, this.imeAction, this.onUsernameChange, this.onPasswordChange, this.onSubmit, this.onFocusChange, this.onForgotPassword, this.onLogin, this.onRegister, this.onTogglePassword, this.onError, composer, changedFlags2);
                return Unit.INSTANCE;
            // Reached for any variant besides 0 and 1.
            default:
                ((Integer) obj2).getClass();
                int changedFlags3 = b_2.E(1);
                AuthButtonComposables.AuthFormContent(this.username, this.password, this.errorMessage, this.helperText, this.isLoading, this.isEnabled, this.showPassword, this.imeAction, this.onUsernameChange, this.onPasswordChange, this.onSubmit, this.onFocusChange, this.onForgotPassword, this.onLogin, this.onRegister, this.onTogglePassword, this.onError, composer, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
