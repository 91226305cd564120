/*
 * Wraps another Function0: invoke runs it, discards whatever it returns and yields Unit instead.
 */
package com.zenbero.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequencedAction implements Function0 {
    public final Function0 $action;

    public SequencedAction(Function0 function0) {
        this.$action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
