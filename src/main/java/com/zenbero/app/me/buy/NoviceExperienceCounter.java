package com.zenbero.app.me.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Performs one action on the captured experience, chosen by caseIndex: 0 counts specs, 1 zooms
 * out, and any other value zooms in.
 */
public final class NoviceExperienceCounter implements Function0 {

    public final int caseIndex;
    public final NoviceExperience experience;

    public NoviceExperienceCounter(final NoviceExperience experience, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.experience = experience;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Returns a boxed Integer, while the other branches return Unit.
                return this.experience.getSpecList().size();
            case 1:
                // decrease, but never below 1
                final NoviceExperience experience = this.experience;
                final androidx.compose.runtime.r1_2 zoom = experience.zoom;
                if (zoom.getValue().intValue() > 1) {
                    ((androidx.compose.runtime.q3_2) experience.zoom).m(zoom.getValue().intValue() - 1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // The increment has no upper bound, so zoom 1 becomes 2. The decrement branch leaves 1
            // unchanged.
            default:
                final NoviceExperience experience2 = this.experience;
                ((androidx.compose.runtime.q3_2) experience2.zoom).m(experience2.zoom.getValue().intValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
