/*
 * Captures the arguments of one call to d_2.g so that call can be run again later. invoke takes
 * the Composer from its first argument, reads and discards the int second argument, and passes the
 * stored values back together with the stored flags.
 */
package com.zenbero.app;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final float $cornerRadius;
    public final List $items;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final List $secondaryItems;
    public final boolean $visible;

    /**
     * Parameters map to fields by position, not by name: weight goes to $cornerRadius, $dirty to
     * $$changed and $changed to $$default.
     */
    public DialogContentLambda(boolean visible, List items, List secondaryItems, float weight, Function0 function0, Function1 onSelect, int $dirty, int $changed) {
        this.$visible = visible;
        this.$items = items;
        this.$secondaryItems = secondaryItems;
        this.$cornerRadius = weight;
        this.$onDismiss = function0;
        this.$onSelect = onSelect;
        this.$$changed = $dirty;
        this.$$default = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $$changed | 1 forces the lowest bit on before b_2.E. For example, a stored 4 becomes 5,
        // while a stored 5 stays 5. The call always returns Unit.
        com.bumptech.glide.d_2.g(this.$visible, this.$items, this.$secondaryItems, this.$cornerRadius, this.$onDismiss, this.$onSelect, $composer, androidx.compose.runtime.b_2.E(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
