/*
 * Wraps either a verification-code input or the login form as a composable function, depending on
 * which constructor ran. Three Object fields carry different types per mode. In mode 0, helperText
 * is a Function1, errorText a String and textStyle a modifier; in mode 1 they are t1_2, t1_2 and
 * a2_2. invoke casts them back per branch. Both branches pass the stored flags, with bit 1 set,
 * through E, and pass flagsRepeat unchanged.
 */
package com.zenbero.app.core.component.ui;

import androidx.compose.foundation.text.a2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t1_2;

import app.util3.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginFormLambda implements Function2 {
    public final Object helperText;
    public final Object errorText;
    public final String username;
    public final boolean enabled;
    public final String password;
    public final t1_2 passwordVisualTransformation;
    public final Function0 onLoginClick;
    public final boolean readOnly;
    public final int maxLines;
    public final Object textStyle;
    public final int flags;
    public final int flagsRepeat;
    public final int mode;

    /**
     * Despite the parameter names, the fourth argument here is a Function1 and textStyle is a
     * modifier; both are forwarded to VerificationCodeInput in the positions these names occupy.
     */
    public LoginFormLambda(String username, boolean enabled, String password, Function1 helperText, t1_2 passwordVisualTransformation, Function0 onLoginClick, String errorText, boolean readOnly, int maxLines, androidx.compose.ui.s textStyle, int flags, int flagsRepeat) {
        this.mode = 0;
        this.username = username;
        this.enabled = enabled;
        this.password = password;
        this.helperText = helperText;
        this.passwordVisualTransformation = passwordVisualTransformation;
        this.onLoginClick = onLoginClick;
        this.errorText = errorText;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.flags = flags;
        this.flagsRepeat = flagsRepeat;
    }

    /**
     * This constructor sets mode 1, which matches no case label, so invoke runs the default branch
     * and calls LoginForm.
     */
    public LoginFormLambda(String username, String password, t1_2 passwordVisualTransformation, boolean enabled, boolean readOnly, int maxLines, t1_2 errorText, t1_2 helperText, a2_2 textStyle, Function0 onLoginClick, int flags, int flagsRepeat) {
        this.mode = 1;
        this.username = username;
        this.password = password;
        this.passwordVisualTransformation = passwordVisualTransformation;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.errorText = errorText;
        this.helperText = helperText;
        this.textStyle = textStyle;
        this.onLoginClick = onLoginClick;
        this.flags = flags;
        this.flagsRepeat = flagsRepeat;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0: {
                // ORing 1 sets the lowest bit: flags 4 becomes 5, while 5 stays 5.
                int changedFlags = androidx.compose.runtime.b_2.E(this.flags | 1);
                androidx.compose.ui.s textStyle = (androidx.compose.ui.s) this.textStyle;
                Function1 helperText = (Function1) this.helperText;
                // The composer and the computed int follow the ten captured values, with
                // flagsRepeat last.
                AppHelper.VerificationCodeInput(this.username, this.enabled, this.password, helperText, this.passwordVisualTransformation, this.onLoginClick, (String) this.errorText, this.readOnly, this.maxLines, textStyle, composer, changedFlags, this.flagsRepeat);
                return Unit.INSTANCE;
            }
            default: {
                t1_2 errorText = (t1_2) this.errorText;
                t1_2 helperText = (t1_2) this.helperText;
                int changedFlags = androidx.compose.runtime.b_2.E(this.flags | 1);
                a2_2 textStyle = (a2_2) this.textStyle;
                // The arguments follow the order in which the mode 1 constructor stored them, with
                // the composer, the computed int and flagsRepeat appended.
                com.zenbero.app.login.LoginScreenKt.LoginForm(this.username, this.password, this.passwordVisualTransformation, this.enabled, this.readOnly, this.maxLines, errorText, helperText, textStyle, this.onLoginClick, composer, changedFlags, this.flagsRepeat);
                return Unit.INSTANCE;
            }
        }
    }
}
