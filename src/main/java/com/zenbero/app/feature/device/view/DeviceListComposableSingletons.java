/*
 * Keeps four composable wrappers as static fields. Each is created once at class load by pairing a
 * fixed integer with a lambda from DeviceScreenContent or DeviceBodyLambda.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.internal.u_2;

public abstract class DeviceListComposableSingletons {
    public static final u_2 itemComposable = new u_2(-746211372, DeviceScreenContent.DeviceListItem, false);
    public static final u_2 titleComposable = new u_2(1855767113, DeviceScreenContent.DeviceStatusRow, false);
    public static final u_2 footerComposable = new u_2(2027386091, DeviceScreenContent.SpacedRowContent, false);
    public static final u_2 emptyComposable = new u_2(1927478963, DeviceBodyLambda.footerContent, false);
}
