/*
 * A composable callback that holds a modifier and a variant number and, when invoked with a
 * composer, calls one of three loading composables with that modifier. The variant is fixed at
 * construction.
 */
package com.zenbero.app.core.ui.loading;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;

import com.bumptech.glide.d_2;

import animation.AnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingContent implements Function2 {
    public final int $variant;
    public final s $modifier;

    public LoadingContent(s modifier, int changed, int variant) {
        this.$variant = variant;
        this.$modifier = modifier;
    }

    /**
     * The second argument must be an Integer: a null throws NullPointerException at getClass and
     * another type throws ClassCastException, though its value is otherwise unused.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.$variant;
        o_2 composer = (o_2) p1;
        ((Integer) p2).getClass();
        // Variant 0 calls c_2.i, variant 1 calls d_2.u, and any other value, such as 2 or -1,
        // falls through to LoadingAnimation.
        switch (variant) {
            case 0:
                int flags = androidx.compose.runtime.b_2.E(1);
                com.bumptech.glide.c_2.i(this.$modifier, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = androidx.compose.runtime.b_2.E(1);
                d_2.u(this.$modifier, composer, flags2);
                return Unit.INSTANCE;
            default:
                int flags3 = androidx.compose.runtime.b_2.E(1);
                AnimationKt.LoadingAnimation(this.$modifier, composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
