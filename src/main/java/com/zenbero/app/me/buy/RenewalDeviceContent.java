/*
 * Two-argument callback that passes RenewalSelectionDeviceModel to AuthButtonComposables, choosing
 * renewalDeviceScreen or renewalDevicePanel by caseIndex. The first argument is cast to the
 * composer and passed along with the stored composition and model.
 */
package com.zenbero.app.me.buy;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenewalDeviceContent implements Function2 {

    public final int caseIndex;
    public final q2.d0_2 composition;
    public final RenewalSelectionDeviceModel model;

    public RenewalDeviceContent(final q2.d0_2 composition, final RenewalSelectionDeviceModel model, final int n, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.composition = composition;
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int caseIndex = this.caseIndex;
        final q2.d0_2 composition = this.composition;
        final RenewalSelectionDeviceModel model = this.model;
        final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        ((Integer) o2).getClass();
        switch (caseIndex) {
            case 0:
                final int n = 1;
                // Both branches pass b_2.E(1) as the final argument, so the only difference is
                // which AuthButtonComposables function is called.
                final int updateChangedFlags = androidx.compose.runtime.b_2.E(n);
                AuthButtonComposables.renewalDeviceScreen(composition, model, composer, updateChangedFlags);
                break;
            // Index 0 gets the screen, and every other index, including negatives, gets the panel.
            default:
                final int n2 = 1;
                final int updateChangedFlags2 = androidx.compose.runtime.b_2.E(n2);
                AuthButtonComposables.renewalDevicePanel(composition, model, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
