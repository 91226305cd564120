/*
 * No-argument callback that edits one piece of state on a DevicesAuthorizeOrTransferModel, chosen
 * by actionKind. Kind 0 and any unlisted kind turn submit-enabled off. Kinds 1 and 2 step the
 * quantity down and up. Kind 3 flips isProcessing. Each call changes one value and returns Unit.
 */
package com.zenbero.app.me.change;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DevicesAuthorizeAction implements Function0 {
    public final int actionKind;
    public final DevicesAuthorizeOrTransferModel model;

    public DevicesAuthorizeAction(DevicesAuthorizeOrTransferModel devicesAuthorizeOrTransferModel, int i) {
        actionKind = i;
        model = devicesAuthorizeOrTransferModel;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                model.isSubmitEnabled().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow<Integer> quantity = model.getQuantityMutable();
                // The quantity never goes below 1
                if (((Number) quantity.getValue()).intValue() > 1) {
                    quantity.setValue(((Number) quantity.getValue()).intValue() - 1);
                }
                return Unit.INSTANCE;
            case 2:
                MutableStateFlow<Integer> quantity2 = model.getQuantityMutable();
                // Adds one, so 3 becomes 4. This branch checks no upper limit.
                quantity2.setValue(((Number) quantity2.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 3:
                MutableState<Boolean> isProcessing = model.isProcessing();
                // Writes back the negation of the current value, so true becomes false and false
                // becomes true.
                isProcessing.setValue(Boolean.valueOf(!isProcessing.getValue().booleanValue()));
                return Unit.INSTANCE;
            default:
                model.isSubmitEnabled().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
