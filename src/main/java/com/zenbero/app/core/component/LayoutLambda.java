/*
 * Replays one ComposeHelpers.ExpandableBox call with a captured modifier, arrangement, flag,
 * spacing and content. On invoke the fields are read into locals and the first argument is cast to
 * the composer type. The captured changed value gets its lowest bit set before passing through E,
 * and that result is the only mask the call receives.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.internal.u_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;
import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final s modifier;
    public final androidx.compose.foundation.layout.f arrangement;
    public final boolean checked;
    public final float spacing;
    public final u_2 content;
    public final int changed;

    /**
     * All six values are stored by reference with no checks. changed stays fixed, so every replay
     * starts from the same mask however often invoke runs.
     */
    public LayoutLambda(s modifier, androidx.compose.foundation.layout.f arrangement, boolean checked, float spacing, u_2 content, int changed) {
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.checked = checked;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        s modifier = this.modifier;
        androidx.compose.foundation.layout.f arrangement = this.arrangement;
        boolean z = this.checked;
        float f = this.spacing;
        o_2 composer = (o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(this.changed | 1);
        ComposeHelpers.ExpandableBox(modifier, arrangement, z, f, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
