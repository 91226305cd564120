package com.zenbero.app.me.buy;

import androidx.compose.runtime.w3_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MobileRenewalUpdate implements Function0 {

    public final double arrow;
    public final int item;
    public final MobileRenewalModel model;
    public final Map tag;

    /**
     * tag is kept as the same reference, with no copy made here.
     */
    public MobileRenewalUpdate(final MobileRenewalModel model, final Map tag, final int item, final double arrow) {
        this.model = model;
        this.tag = tag;
        this.item = item;
        this.arrow = arrow;
    }

    /**
     * Runs three updates in order: selectedItem takes tag, selectedIndex takes item, then
     * loadingState receives arrow.
     */
    @Override
    public final Object invoke() {
        final MobileRenewalModel model = this.model;
        ((w3_2) model.selectedItem).setValue((Object) this.tag);
        ((w3_2) model.selectedIndex).setValue(this.item);
        model.loadingState.l(this.arrow);
        return Unit.INSTANCE;
    }
}
