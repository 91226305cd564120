/*
 * Replays one ComposeHelpers.VideoPreviewBox call with a captured modifier, enabled flag and
 * alpha, always using the constant mask 3073 passed through E.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.internal.u_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.s;
import app.ui.util2.ComposeHelpers;
import com.zenbero.app.video.view.ComposeLambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final s modifier;
    public final boolean enabled;
    public final float alpha;

    public SurfaceLambda(s modifier, boolean enabled, float alpha, int i) {
        // Reading this static field makes the JVM initialise ComposeLambdaHolder first if that has
        // not happened yet. Neither it nor the trailing int parameter is stored.
        u_2 holderLambda = ComposeLambdaHolder.composableLambda;
        this.modifier = modifier;
        this.enabled = enabled;
        this.alpha = alpha;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        u_2 holderLambda = ComposeLambdaHolder.composableLambda;
        o_2 composer = (o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(3073);
        ComposeHelpers.VideoPreviewBox(this.modifier, this.enabled, this.alpha, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
