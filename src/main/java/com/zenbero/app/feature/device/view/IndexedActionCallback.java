/*
 * Function1 that receives an item index, runs onAction first and then passes the same index on to
 * onIndexSelected. The kind field only chooses among switch branches whose bodies are identical,
 * so the result never depends on it.
 */
package com.zenbero.app.feature.device.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedActionCallback implements Function1 {
    public final int kind;
    public final Function0 onAction;
    public final Function1 onIndexSelected;

    public IndexedActionCallback(int kind, Function0 onAction, Function1 onIndexSelected) {
        this.kind = kind;
        this.onAction = onAction;
        this.onIndexSelected = onIndexSelected;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer; any other type throws ClassCastException before either
        // callback runs.
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                // onAction runs before the index is delivered, so for index 2 anything onAction
                // changes is already in place when onIndexSelected receives 2.
                this.onAction.invoke();
                this.onIndexSelected.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke();
                this.onIndexSelected.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke();
                this.onIndexSelected.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke();
                this.onIndexSelected.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                this.onAction.invoke();
                this.onIndexSelected.invoke(Integer.valueOf(intValue));
                return Unit.INSTANCE;
        }
    }
}
