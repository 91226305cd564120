/*
 * Defers a list-selection composable that takes the items, a Function1 selection callback and a
 * Function0 dismiss callback. Kind 0 routes them to d_2.A with 7 passed to b_2.E. Any other kind
 * routes them to InvitationCodeScreen.SelectionList with 1.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.ui.util.InvitationCodeScreen;

import com.bumptech.glide.d_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionListContent implements Function2 {
    public final List $items;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final int $kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                d_2.A(this.$items, this.$onSelect, this.$onDismiss, composer, b_2.E(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                InvitationCodeScreen.SelectionList(this.$items, this.$onSelect, this.$onDismiss, composer2, b_2.E(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The last parameter sets the kind, and every value other than 0 reaches SelectionList.
     */
    public SelectionListContent(List list, Function1 onSelect, Function0 onDismiss, int i, int i2) {
        this.$kind = i2;
        this.$items = list;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
    }
}
