/*
 * Zero-argument click handler that passes a captured DeviceEntity, or a value read from it, to a
 * Function1 callback and then returns Unit. The variant picks the payload. Variant 0 sends
 * getCloudDev(), and variants 1, 3, 5, 6, 7 and 9 send the entity itself. Variants 2, 4, 8, 10 and
 * 11, and any other value, send getId().
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.entity.DeviceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceEntityClickAction implements Function0<Unit> {
    public final int variant;
    public final Function1 onSelect;
    public final DeviceEntity device;

    /**
     * Callers must pair the variant with a callback that expects that payload. Because Function1
     * is raw here, a mismatch still compiles and only surfaces when the callback uses the value.
     */
    public DeviceEntityClickAction(int i, DeviceEntity deviceEntity, Function1 function1) {
        this.variant = i;
        this.onSelect = function1;
        this.device = deviceEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // getCloudDev() is called at click time, not at construction, so the callback gets
                // whatever it returns at that moment.
                this.onSelect.invoke(this.device.getCloudDev());
                break;
            case 1:
                this.onSelect.invoke(this.device);
                break;
            case 2:
                this.onSelect.invoke(this.device.getId());
                break;
            case 3:
                this.onSelect.invoke(this.device);
                break;
            case 4:
                this.onSelect.invoke(this.device.getId());
                break;
            case 5:
                this.onSelect.invoke(this.device);
                break;
            case 6:
                this.onSelect.invoke(this.device);
                break;
            case 7:
                this.onSelect.invoke(this.device);
                break;
            case 8:
                this.onSelect.invoke(this.device.getId());
                break;
            case 9:
                this.onSelect.invoke(this.device);
                break;
            case 10:
                this.onSelect.invoke(this.device.getId());
                break;
            case 11:
                this.onSelect.invoke(this.device.getId());
                break;
            default:
                this.onSelect.invoke(this.device.getId());
                break;
        }
        return Unit.INSTANCE;
    }
}
