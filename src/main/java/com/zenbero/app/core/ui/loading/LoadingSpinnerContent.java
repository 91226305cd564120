/*
 * A composable callback that keeps a spinner's width, color and enabled flag and forwards them,
 * together with the invoking composer, to c_2.m.
 */
package com.zenbero.app.core.ui.loading;

import androidx.compose.runtime.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingSpinnerContent implements Function2 {
    public final float $width;
    public final long $color;
    public final boolean $enabled;

    public LoadingSpinnerContent(float width, int changed, long color, boolean enabled) {
        this.$width = width;
        this.$color = color;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        ((Integer) p2).getClass();
        int changedFlags = androidx.compose.runtime.b_2.E(1);
        com.bumptech.glide.c_2.m(this.$width, changedFlags, this.$color, composer, this.$enabled);
        return Unit.INSTANCE;
    }
}
