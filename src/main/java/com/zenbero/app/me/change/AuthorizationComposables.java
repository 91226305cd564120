/*
 * Holds five shared values, each built once when the class is initialized. Each value pairs a
 * fixed integer key with an entry of ChangeScreenSlots or ChangeScreenLambda and false. Callers
 * only read these static fields.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.internal.u_2;

public abstract class AuthorizationComposables {
    public static final u_2 placeholderLambda;
    public static final u_2 searchButtonLambda;
    public static final u_2 spacerItemLambda;
    public static final u_2 itemRowLambda;
    public static final u_2 noMoreTextLambda;

    static {
        placeholderLambda = new u_2(93163351, ChangeScreenSlots.placeholderSlot, false);
        searchButtonLambda = new u_2(-1239461459, ChangeScreenSlots.searchButtonSlot, false);
        ChangeScreenLambda changeScreenLambda = ChangeScreenLambda.SpacerItem;
        spacerItemLambda = new u_2(-1854740131, changeScreenLambda, false);
        itemRowLambda = new u_2(-1967800698, ChangeScreenLambda.ItemRow, false);
        noMoreTextLambda = new u_2(1622306277, ChangeScreenLambda.NoMoreText, false);
    }
}
