package com.zenbero.app.me.change;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback whose branch is fixed by actionKind: 0 marks the model as submitting, and any other
 * value toggles isVisible. Both branches then pass the pager's current page to returnDevice.
 */
public final class AuthorizationRecordAction implements Function0 {
    public final AuthorizationRecordModel model;
    public final PagerState pagerState;
    // Selects which of the two actions this callback performs
    public final int actionKind;

    public AuthorizationRecordAction(AuthorizationRecordModel model, PagerState pagerState, int i) {
        actionKind = i;
        this.model = model;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                model.isSubmitting().setValue(Boolean.TRUE);
                model.returnDevice(pagerState.getCurrentPage());
                return Unit.INSTANCE;
            default:
                boolean z = !((Boolean) model.isVisible().getValue()).booleanValue();
                model.isVisible().setValue(Boolean.valueOf(z));
                model.returnDevice(pagerState.getCurrentPage());
                return Unit.INSTANCE;
        }
    }
}
