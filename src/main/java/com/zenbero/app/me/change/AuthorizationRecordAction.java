package com.zenbero.app.me.change;

import androidx.compose.foundation.pager.s0_2;
import androidx.compose.runtime.w3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback whose branch is fixed by actionKind: 0 marks the model as submitting, and any other
 * value toggles isVisible. Both branches then pass the pager's j() value to returnDevice.
 */
public final class AuthorizationRecordAction implements Function0 {
    public final AuthorizationRecordModel model;
    public final s0_2 pagerState;
    // Selects which of the two actions this callback performs
    public final int actionKind;

    public AuthorizationRecordAction(AuthorizationRecordModel model, s0_2 pagerState, int i) {
        actionKind = i;
        this.model = model;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                ((w3_2) model.isSubmitting).setValue(Boolean.TRUE);
                model.returnDevice(pagerState.j());
                return Unit.INSTANCE;
            default:
                boolean z = !((Boolean) ((w3_2) model.isVisible).getValue()).booleanValue();
                ((w3_2) model.isVisible).setValue(Boolean.valueOf(z));
                model.returnDevice(pagerState.j());
                return Unit.INSTANCE;
        }
    }
}
