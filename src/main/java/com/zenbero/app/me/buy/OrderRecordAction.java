/*
 * Callback over OrderRecordModel: index 0 returns the tab title count, and any other index sets
 * the busy flag to false.
 */
package com.zenbero.app.me.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderRecordAction implements Function0 {

    public final int caseIndex;
    public final OrderRecordModel model;

    public OrderRecordAction(final OrderRecordModel model, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        final int caseIndex = this.caseIndex;
        final OrderRecordModel model = this.model;
        switch (caseIndex) {
            case 0:
                // The count comes back boxed as an Integer, while the other path returns Unit.
                return model.getTabTitles().size();
            default:
                model.setBusy(false);
                return Unit.INSTANCE;
        }
    }
}
