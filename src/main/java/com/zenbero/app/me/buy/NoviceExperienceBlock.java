/*
 * Two-argument callback that passes NoviceExperience to ComposeUtils, choosing
 * NoviceExperienceScreen or NoviceExperiencePager by caseIndex. The first argument is cast to the
 * composer type and passed through. The second must be an Integer and is otherwise ignored.
 */
package com.zenbero.app.me.buy;

import app.compose.util.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoviceExperienceBlock implements Function2 {

    public final int caseIndex;
    public final q2.d0_2 composition;
    public final NoviceExperience experience;

    public NoviceExperienceBlock(final q2.d0_2 composition, final NoviceExperience experience, final int n, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.composition = composition;
        this.experience = experience;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int caseIndex = this.caseIndex;
        final q2.d0_2 composition = this.composition;
        final NoviceExperience experience = this.experience;
        final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        ((Integer) o2).getClass();
        switch (caseIndex) {
            case 0:
                final int n = 1;
                // Both branches pass b_2.E(1) as the last argument, so they differ only in which
                // ComposeUtils function runs.
                final int updateChangedFlags = androidx.compose.runtime.b_2.E(n);
                ComposeUtils.NoviceExperienceScreen(composition, experience, composer, updateChangedFlags);
                break;
            // Every index other than 0, including negatives, lands here and calls the pager.
            default:
                final int n2 = 1;
                final int updateChangedFlags2 = androidx.compose.runtime.b_2.E(n2);
                ComposeUtils.NoviceExperiencePager(composition, experience, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
