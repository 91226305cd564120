/*
 * Holds one shared value, deviceLambda, built once at class load from a numeric key,
 * BuyPageItems.buyNowButton and false.
 */
package com.zenbero.app.me.buy;

import androidx.compose.runtime.internal.u_2;

public abstract class DeviceComposables {

    public static final u_2 deviceLambda;

    static {
        deviceLambda = new u_2(1102056920, (Object) BuyPageItems.buyNowButton, false);
    }
}
