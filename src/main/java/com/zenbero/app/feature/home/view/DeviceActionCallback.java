/*
 * Defers reporting a device action: invoke passes the stored device, the stored name and the
 * constant 2 to onAction. Both branches make identical calls, so the variant does not change the
 * result.
 */
package com.zenbero.app.feature.home.view;

import com.zenbero.app.core.model.entity.DeviceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DeviceActionCallback implements Function0<Unit> {
    public final int variant;
    public final DeviceEntity device;
    public final Function3 onAction;
    public final String deviceName;

    public DeviceActionCallback(Function3 onAction, DeviceEntity device, String deviceName, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.device = device;
        this.deviceName = deviceName;
    }

    @Override
    public final Unit invoke() {
        // Whatever onAction returns is dropped, and this method always returns Unit.
        switch (this.variant) {
            case 0:
                this.onAction.invoke(this.device, this.deviceName, 2);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke(this.device, this.deviceName, 2);
                return Unit.INSTANCE;
        }
    }
}
