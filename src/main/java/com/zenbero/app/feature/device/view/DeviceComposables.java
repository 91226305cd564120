/*
 * Holds two static u_2 wrappers, each built from an integer key, false, and one shared body
 * instance.
 */
package com.zenbero.app.feature.device.view;

import androidx.compose.runtime.internal.u_2;

public abstract class DeviceComposables {
    public static final u_2 deviceHeaderLambda = new u_2(938675252, DeviceBodyLambda.INDICATOR, false);
    public static final u_2 deviceFooterLambda = new u_2(-969253221, DeviceFooterBodyLambda.CONTENT, false);
}
