/*
 * Holds five shared values, each built once at class initialization. Each value pairs a fixed
 * integer key with an entry of ChangeScreenSlots or ChangeScreenLambda and false.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.internal.u_2;

public abstract class ReplacementComposables {
    public static final u_2 phoneHintLambda;
    public static final u_2 passwordHintLambda;
    public static final u_2 textFieldDecorationLambda;
    public static final u_2 addIconLambda;
    public static final u_2 cancelButtonLambda;

    static {
        phoneHintLambda = new u_2(1380634187, ChangeScreenSlots.phoneHintSlot, false);
        passwordHintLambda = new u_2(-181393726, ChangeScreenSlots.passwordHintSlot, false);
        textFieldDecorationLambda = new u_2(-1839029842, ChangeScreenLambda.TextFieldDecoration, false);
        addIconLambda = new u_2(1729699077, ChangeScreenSlots.addIconSlot, false);
        cancelButtonLambda = new u_2(-1333679993, ChangeScreenLambda.CancelButton, false);
    }
}
