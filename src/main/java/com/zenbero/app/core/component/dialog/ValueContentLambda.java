/*
 * Defers a composable that takes an int and a Function1, chosen by kind. Kinds 0, 4 and the
 * default pass $value as a data argument with a constant 1 for b_2.E. Kinds 1 to 3 do not pass
 * $value as data; they OR it with 1 and give the result to b_2.E. Both constructors fill the same
 * three fields.
 */
package com.zenbero.app.core.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.compose.ComposeScreens;
import app.ui.AbstractDecoder;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueContentLambda implements Function2 {
    public final Function1 $content;
    public final int $kind;
    public final int $value;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Example: kind 2 with $value 4 calls CallbackButton with b_2.E(5), while kind 0 with
        // $value 4 calls ValueSelector(4, ...) with b_2.E(1). Any kind outside 0 to 4 reaches
        // AbstractDecoder.IntValueContent.
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeScreens.ValueSelector(this.$value, this.$content, composer, b_2.E(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.CallbackRow(this.$content, composer2, b_2.E(this.$value | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.CallbackButton(this.$content, composer3, b_2.E(this.$value | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.CallbackSwitch(this.$content, composer4, b_2.E(this.$value | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                app.compose.AppUtils.IndexedOptions(this.$value, this.$content, composer5, b_2.E(1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                AbstractDecoder.IntValueContent(this.$value, this.$content, composer6, b_2.E(1));
                return Unit.INSTANCE;
        }
    }

    public ValueContentLambda(int value, int i, int kind, Function1 function1) {
        this.$kind = kind;
        this.$content = function1;
        this.$value = value;
    }

    public ValueContentLambda(int value, int kind, Function1 function1) {
        this.$kind = kind;
        this.$content = function1;
        this.$value = value;
    }
}
