/*
 * Acts as a click handler that flips a captured boolean and reports the result: invoke passes
 * !checked to onCheckedChange and returns Unit. Every mode branch runs the same steps, so the mode
 * value does not change the outcome.
 */
package com.zenbero.app.core.component.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int mode;
    public final Function1 onCheckedChange;
    /**
     * checked is fixed at construction, so repeated calls on one instance send the same value each
     * time; with checked true, every call passes false.
     */
    public final boolean checked;

    /**
     * A null onCheckedChange is accepted here, but invoke then throws NullPointerException when it
     * calls the handler.
     */
    public ToggleAction(Function1 onCheckedChange, boolean checked, int mode) {
        this.mode = mode;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Function1 onCheckedChange = this.onCheckedChange;
                // Boolean.valueOf boxes the negated flag so it can go through the generic
                // Function1 invoke.
                Boolean newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onCheckedChange = this.onCheckedChange;
                Object newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 onCheckedChange = this.onCheckedChange;
                Object newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 onCheckedChange = this.onCheckedChange;
                Object newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 onCheckedChange = this.onCheckedChange;
                Object newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onCheckedChange = this.onCheckedChange;
                Boolean newValue = Boolean.valueOf(!this.checked);
                onCheckedChange.invoke(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
