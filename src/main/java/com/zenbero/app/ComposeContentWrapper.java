/*
 * Wraps one call to d_2.d as a Function2 of composer and changed value, so the same call can be
 * run again with a new composer. invoke casts the composer, derives flags from the stored
 * changedFlags and passes every stored argument on, returning Unit.
 */
package com.zenbero.app;

import androidx.compose.material3.ja_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;
import com.bumptech.glide.d_2;
import ui.ScreenStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentWrapper implements Function2 {
    public final ScreenStateHolder stateHolder;
    public final String label;
    public final ja_2 colors;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeContentWrapper(ScreenStateHolder stateHolder, String label, ja_2 colors, Function3 content, int changedFlags, int defaultFlags) {
        this.stateHolder = stateHolder;
        this.label = label;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        o_2 composer = (o_2) composerObject;
        ((Integer) changed).getClass();
        // The changed argument is only cast and null-checked above, and a null there throws
        // NullPointerException. The flags come from the stored changedFlags with bit 0 forced on,
        // so 6 becomes 7 before b_2.E.
        int flags = b_2.E(changedFlags | 1);
        d_2.d(stateHolder, label, colors, content, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
