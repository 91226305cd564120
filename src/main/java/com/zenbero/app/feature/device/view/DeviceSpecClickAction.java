/*
 * Click callback that passes the captured DeviceSpecEntity to the captured specClick function and
 * returns Unit. All three cases make the same call, so the result does not depend on variant.
 */
package com.zenbero.app.feature.device.view;

import com.zenbero.app.core.model.entity.DeviceSpecEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceSpecClickAction implements Function0 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final DeviceSpecEntity $spec;
    public final Function1 $specClick;

    /**
     * Both values are fixed at construction, so every click hands specClick the same spec object.
     */
    public DeviceSpecClickAction(Function1 $specClick, DeviceSpecEntity $spec, int variant) {
        this.variant = variant;
        this.$specClick = $specClick;
        this.$spec = $spec;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$specClick.invoke(this.$spec);
                return Unit.INSTANCE;
            case 1:
                this.$specClick.invoke(this.$spec);
                return Unit.INSTANCE;
            default:
                this.$specClick.invoke(this.$spec);
                return Unit.INSTANCE;
        }
    }
}
