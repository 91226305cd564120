/*
 * Two deferred composable calls share this class, chosen by $kind, which each constructor fixes.
 * The first constructor builds kind 0, which opens DialogHelper.showPickerDialog with the two ints
 * and two functions. The second builds kind 1, which renders ComposeUtils.LabelText with a
 * modifier and a String. The two Object slots change type with the kind, so invoke casts them
 * back.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.s;

import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final Object $data2;
    public final Object $data3;
    public final int $flags;
    public final int $kind;
    public final int $tags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Function0 function0 = (Function0) this.$data2;
                Function2 function2 = (Function2) this.$data3;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 0 passes $flags and $tags as plain arguments and a constant 1 to b_2.E.
                // Kind 1 below instead ORs $flags with 1 for b_2.E and passes $tags as the last
                // argument.
                DialogHelper.showPickerDialog(this.$flags, this.$tags, function0, function2, composer, b_2.E(1));
                return Unit.INSTANCE;
            default:
                s modifier = (s) this.$data2;
                String str = (String) this.$data3;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeUtils.LabelText(modifier, str, composer2, b_2.E(this.$flags | 1), this.$tags);
                return Unit.INSTANCE;
        }
    }

    public FlagLambda(int flags, int tags, Function0 listener, Function2 content, int unused) {
        this.$kind = 0;
        this.$flags = flags;
        this.$tags = tags;
        this.$data2 = listener;
        this.$data3 = content;
    }

    public FlagLambda(s modifier, String str, int flags, int tags) {
        this.$kind = 1;
        this.$data2 = modifier;
        this.$data3 = str;
        this.$flags = flags;
        this.$tags = tags;
    }
}
