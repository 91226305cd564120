/*
 * Holds one shared value, built at class initialization from ChangeScreenLambda.SpacerDefault and
 * a fixed key.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.internal.u_2;

public abstract class ReplacementListComposables {
    public static final u_2 spacerDefaultLambda;

    static {
        spacerDefaultLambda = new u_2(-507184564, ChangeScreenLambda.SpacerDefault, false);
    }
}
