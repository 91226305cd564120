/*
 * Callback over NoviceExperience that, by caseIndex, either reports the spec list size or moves
 * the zoom value down or up by one.
 */
package com.zenbero.app.me.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                // Index 0 returns the size as a boxed Integer, and the other indexes return Unit.
                return this.experience.getSpecList().size();
            case 1:
                // decrease, but never below 1
                final NoviceExperience experience = this.experience;
                final androidx.compose.runtime.MutableIntState zoom = experience.getZoom();
                // Zoom 3 becomes 2, while zoom 1 is left at 1.
                if (zoom.getIntValue() > 1) {
                    zoom.setIntValue(zoom.getIntValue() - 1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Any index above 1 raises zoom by one with no upper limit checked here, so 3 becomes
            // 4.
            default:
                final NoviceExperience experience2 = this.experience;
                experience2.getZoom().setIntValue(experience2.getZoom().getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
