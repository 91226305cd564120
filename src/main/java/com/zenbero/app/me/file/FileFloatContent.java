/*
 * A Function2 that unboxes the composer and changed arguments, ignores changed, and calls
 * ComposeHelpers.ProgressPercentText with the iconSize fixed at construction, the composer and
 * b_2.E(1).
 */
package com.zenbero.app.me.file;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.o_2;

import app.ui.util2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileFloatContent implements Function2 {
    public final float iconSize;

    public FileFloatContent(float iconSize, int flags) {
        this.iconSize = iconSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((o_2) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(o_2 composer, int changed) {
        ComposeHelpers.ProgressPercentText(this.iconSize, composer, b_2.E(1));
    }
}
