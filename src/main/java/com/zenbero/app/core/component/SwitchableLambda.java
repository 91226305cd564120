/*
 * Replays one of three ComposeHelpers container composables with the same captured arguments: mode
 * 0 calls CenteredContainer, mode 1 calls PaddedContainer, and any other value calls
 * StartAlignedContainer. Every branch casts the first argument to the composer type. Each sets the
 * lowest bit of the captured changed value before passing it through E, and passes changed1
 * unchanged as the last argument.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.internal.u_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;
import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
    /**
     * Only 0 and 1 have their own branch; negative values and anything above 1 all fall through to
     * StartAlignedContainer.
     */
    public final int mode;
    public final s modifier;
    public final boolean enabled;
    public final float elevation;
    public final u_2 content;
    public final int changed;
    public final int changed1;

    /**
     * mode is the last constructor parameter but the first field. changed and changed1 are kept as
     * given and never altered, so each replay uses the same pair of masks.
     */
    public SwitchableLambda(s modifier, boolean enabled, float elevation, u_2 content, int changed, int changed1, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        s modifier = this.modifier;
        boolean z = this.enabled;
        float f = this.elevation;
        int changed = this.changed;
        int changed1 = this.changed1;
        switch (this.mode) {
            case 0: {
                o_2 composer = (o_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.b_2.E(changed | 1);
                ComposeHelpers.CenteredContainer(modifier, z, f, this.content, composer, changedFlags, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                o_2 composer = (o_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.b_2.E(changed | 1);
                ComposeHelpers.PaddedContainer(modifier, z, f, this.content, composer, changedFlags, changed1);
                return Unit.INSTANCE;
            }
            default: {
                o_2 composer = (o_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.b_2.E(changed | 1);
                ComposeHelpers.StartAlignedContainer(modifier, z, f, this.content, composer, changedFlags, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
