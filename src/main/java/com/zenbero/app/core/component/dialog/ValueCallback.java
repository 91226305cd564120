/*
 * Turns a Function1 into a Function0 by fixing the value it receives, chosen by a kind number
 * given at construction. Kinds 0 and 1 pass the Integer 0 or 1, and kind 19 passes -1. Kinds 5, 8,
 * 10, 12 and 14 to 17 pass Boolean.TRUE. Every other kind, including any value above 20 or below
 * 0, passes Boolean.FALSE. The callback must accept whatever its kind sends, because the value is
 * boxed to Object and its type is not checked here.
 */
package com.zenbero.app.core.component.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function0 {
    public final int $kind;
    public final Function1 $callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new ValueCallback(15, f).invoke() calls f with true, while new
        // ValueCallback(19, f).invoke() calls f with the Integer -1.
        switch (this.$kind) {
            case 0:
                this.$callback.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(1);
                return Unit.INSTANCE;
            case 2:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.$callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.$callback.invoke(-1);
                return Unit.INSTANCE;
            case 20:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind is fixed for the object's life and no case reads any other state, so one instance
     * delivers the same value on every invoke.
     */
    public ValueCallback(int i, Function1 function1) {
        this.$kind = i;
        this.$callback = function1;
    }
}
