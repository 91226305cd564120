/*
 * Holds one shared value, built at class initialization from ChangeScreenLambda.ConfirmButton and
 * a fixed key.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.internal.u_2;

public abstract class DeviceListComposables {
    public static final u_2 confirmButtonLambda;

    static {
        confirmButtonLambda = new u_2(849399396, ChangeScreenLambda.ConfirmButton, false);
    }
}
