package com.zenbero.app.me.change;

import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.w3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.p1;

/**
 * Kinds 0 and anything above 3 both clear isSubmitEnabled. Kinds 1 and 2 step the quantity down or
 * up, and kind 3 toggles isProcessing.
 */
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
                ((w3_2) model.isSubmitEnabled).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                p1 quantity = model.quantityMutable;
                // The quantity never goes below 1
                if (((Number) quantity.getValue()).intValue() > 1) {
                    // From 2 this writes 1; at 1 nothing is written.
                    quantity.l(null, ((Number) quantity.getValue()).intValue() - 1);
                }
                return Unit.INSTANCE;
            case 2:
                p1 quantity2 = model.quantityMutable;
                // No upper bound is applied, so from 5 this writes 6.
                quantity2.l(null, ((Number) quantity2.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 3:
                t1_2 isProcessing = model.isProcessing;
                ((w3_2) isProcessing).setValue(Boolean.valueOf(!((Boolean) ((w3_2) isProcessing).getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                ((w3_2) model.isSubmitEnabled).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
