/*
 * Replays one of two composable calls with a captured flag and label, chosen by mode. Modes 0 and
 * 1 call d_2.q, while mode 2 and every other value call ComposeUtils.AgreementTermsCheck. Each
 * branch casts the first argument to the composer type and uses the constant 49 passed through E
 * as its mask, so nothing from the caller's int reaches the call.
 */
package com.zenbero.app;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {

    public final String label;
    public final boolean flag;
    public final int mode;

    /**
     * The first int parameter is not kept. The argument order (i, flag, mode, label) differs from
     * the field order, so swapping the two ints still compiles but selects a different branch.
     */
    public SwitchContentLambda(int i, boolean flag, int mode, String label) {
        this.mode = mode;
        this.flag = flag;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.mode) {
            case 0: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(49);
                com.bumptech.glide.d_2.q(this.flag, this.label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(49);
                com.bumptech.glide.d_2.q(this.flag, this.label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(49);
                // From mode 2 upward, including negative values through the default branch, the
                // agreement check receives the same flag, label and constant mask as the d_2.q
                // branches.
                ComposeUtils.AgreementTermsCheck(this.flag, this.label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = androidx.compose.runtime.b_2.E(49);
                ComposeUtils.AgreementTermsCheck(this.flag, this.label, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
