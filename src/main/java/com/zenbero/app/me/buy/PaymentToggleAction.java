/*
 * Callback that flips PaymentOrderModel's loading flag on each run, so two calls in a row restore
 * the starting value.
 */
package com.zenbero.app.me.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentToggleAction implements Function0 {

    public final int caseIndex;
    public final PaymentOrderModel model;

    public PaymentToggleAction(final PaymentOrderModel model, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // The default label comes first but still handles only indexes other than 1. Both
            // branches invert loading the same way, so true becomes false and false becomes true.
            default:
                final PaymentOrderModel model = this.model;
                model.getLoading().setValue(!model.getLoading().getValue());
                return Unit.INSTANCE;
            case 1:
                final PaymentOrderModel model2 = this.model;
                model2.getLoading().setValue(!model2.getLoading().getValue());
                return Unit.INSTANCE;
        }
    }
}
