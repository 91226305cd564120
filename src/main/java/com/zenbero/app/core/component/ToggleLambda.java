/*
 * Replays one ComposeHelpers.DefaultContainer call with a captured modifier, selected flag, radius
 * and content.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.internal.u_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;
import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final s modifier;
    public final boolean selected;
    public final float radius;
    public final u_2 content;
    public final int changed;

    /**
     * The fifth parameter, i, is not stored; only the sixth, changed, is kept.
     */
    public ToggleLambda(s modifier, boolean selected, float radius, u_2 content, int i, int changed) {
        this.modifier = modifier;
        this.selected = selected;
        this.radius = radius;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The first mask is the constant 3073 passed through E, while the stored changed value goes
     * unchanged to the last parameter, so the caller's int affects neither.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        s modifier = this.modifier;
        boolean z = this.selected;
        float f = this.radius;
        o_2 composer = (o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(3073);
        ComposeHelpers.DefaultContainer(modifier, z, f, this.content, composer, changedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
