/*
 * Stores a count, a modifier and a measure policy so that d_2.l can be called again with them.
 * invoke takes the Composer from its first argument, ignores the int second argument and always
 * returns Unit.
 */
package com.zenbero.app;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedLayoutLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final androidx.compose.ui.layout.k_2 $measurePolicy;
    public final int $count;
    public final androidx.compose.ui.s $modifier;

    /**
     * $dirty is kept as $$changed and $changed as $$default, so the names shift by one between
     * parameters and fields.
     */
    public ModifiedLayoutLambda(int count, androidx.compose.ui.s modifier, androidx.compose.ui.layout.k_2 measurePolicy, int $dirty, int $changed) {
        this.$count = count;
        this.$modifier = modifier;
        this.$measurePolicy = measurePolicy;
        this.$$changed = $dirty;
        this.$$default = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the stored flags is forced on before b_2.E: 0 becomes 1, and any odd
        // value is unchanged.
        com.bumptech.glide.d_2.l(this.$count, this.$modifier, this.$measurePolicy, $composer, androidx.compose.runtime.b_2.E(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
