/*
 * Callback that copies a captured map, index and double into MobileRenewalModel's selected item,
 * selected index and loading state, in that order. It can run many times, and each run writes the
 * same three values.
 */
package com.zenbero.app.me.buy;


import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MobileRenewalUpdate implements Function0 {

    public final double arrow;
    public final int item;
    public final MobileRenewalModel model;
    public final Map tag;

    public MobileRenewalUpdate(final MobileRenewalModel model, final Map tag, final int item, final double arrow) {
        this.model = model;
        this.tag = tag;
        this.item = item;
        this.arrow = arrow;
    }

    @Override
    public final Object invoke() {
        final MobileRenewalModel model = this.model;
        model.getSelectedItem().setValue(this.tag);
        model.getSelectedIndex().setValue(this.item);
        model.getLoadingState().setDoubleValue(this.arrow);
        return Unit.INSTANCE;
    }
}
