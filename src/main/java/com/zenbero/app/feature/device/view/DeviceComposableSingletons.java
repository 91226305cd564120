/*
 * Keeps two composable wrappers as static fields, each created once at class load from a shared
 * lambda and a fixed integer.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.internal.u_2;

public abstract class DeviceComposableSingletons {
    public static final u_2 deviceCardComposable = new u_2(-1727706280, DeviceScreenContent.DeviceListHeader, false);
    public static final u_2 deviceListComposable = new u_2(1036226776, DeviceBodyLambda.bodyContent, false);
}
