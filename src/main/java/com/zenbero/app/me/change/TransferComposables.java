/*
 * Holds three shared values, each built once at class initialization from a fixed integer key, an
 * entry of ChangeScreenSlots or ChangeScreenLambda, and false.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.internal.u_2;

public abstract class TransferComposables {
    public static final u_2 keywordSearchLambda;
    public static final u_2 spacerSmallLambda;
    public static final u_2 confirmButtonStyledLambda;

    static {
        keywordSearchLambda = new u_2(-746402395, ChangeScreenSlots.keywordSearchSlot, false);
        spacerSmallLambda = new u_2(1453639241, ChangeScreenLambda.SpacerSmall, false);
        confirmButtonStyledLambda = new u_2(-751674991, ChangeScreenLambda.ConfirmButtonStyled, false);
    }
}
