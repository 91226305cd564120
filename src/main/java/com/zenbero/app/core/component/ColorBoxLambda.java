/*
 * Replays one AppUtils.FloatingBall call with a captured size, three colour values and a click
 * callback. Every invoke passes the constant mask 221185 through E, so the result never depends on
 * the int the caller supplies.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.internal.u_2;
import androidx.compose.runtime.o_2;
import app.ui.util.AppUtils;
import com.zenbero.app.video.view.ComposeLambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorBoxLambda implements Function2 {
    public final float size;
    public final long color;
    public final long background;
    public final long borderColor;
    public final Function0 onClick;

    public ColorBoxLambda(float size, long color, long background, long borderColor, Function0 onClick, int i) {
        // Reading this static field makes the JVM initialise ComposeLambdaHolder, if that has not
        // happened yet, before any field here is set. The trailing int parameter is not stored.
        u_2 holderLambda = ComposeLambdaHolder.composableLambda;
        this.size = size;
        this.color = color;
        this.background = background;
        this.borderColor = borderColor;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        u_2 holderLambda = ComposeLambdaHolder.composableLambda;
        o_2 composer = (o_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = androidx.compose.runtime.b_2.E(221185);
        AppUtils.FloatingBall(this.size, this.color, this.background, this.borderColor, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
