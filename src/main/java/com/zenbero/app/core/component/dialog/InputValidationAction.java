/*
 * Checks that each text entry parses to the integer expected at the same position, and reports
 * success through onResult. Entries are compared in list order. The first entry that is not a
 * number or differs stops the check with an error message instead.
 */
package com.zenbero.app.core.component.dialog;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class InputValidationAction implements Function0 {
    /**
     * Mode 0 and every other value run the same comparison.
     */
    public final int mode;
    public final List expected;
    public final androidx.compose.runtime.snapshots.a0_2 inputs;
    public final Function1 onResult;

    /**
     * inputs is read with the same index as expected, so it needs at least expected.size()
     * entries. Each expected element must be a Number and each input a String.
     */
    public InputValidationAction(int mode, androidx.compose.runtime.snapshots.a0_2 inputs, List expected, Function1 onResult) {
        this.mode = mode;
        this.expected = expected;
        this.inputs = inputs;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object list = this.expected;
                for (int i = 0; i < ((Collection) list).size(); i++) {
                    Object next = ((List) this.expected).get(i);
                    ((Number) next).intValue();
                    String str = (String) this.inputs.get(i);
                    Integer intOrNull = StringsKt.toIntOrNull(str);
                    // toIntOrNull returns null for text that is not a whole int, such as "", "1.5"
                    // or " 3", while "03" parses to 3 and matches 3. For example, expected [1, 2]
                    // with inputs ["1", "x"] fails at index 1, so onResult is not called.
                    if (intOrNull == null || ((Number) next).intValue() != intOrNull.intValue()) {
                        // Passes the text meaning "input is wrong" to d_2.a0 and returns Unit
                        // without calling onResult.
                        com.bumptech.glide.d_2.a0("输入有误");
                        return Unit.INSTANCE;
                    }
                }
                // An empty expected list reaches this line at once, so onResult gets TRUE.
                // onResult is never called with FALSE.
                this.onResult.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                Object list = this.expected;
                for (int i = 0; i < ((Collection) list).size(); i++) {
                    Object next = ((List) this.expected).get(i);
                    ((Number) next).intValue();
                    Integer intOrNull = StringsKt.toIntOrNull((String) this.inputs.get(i));
                    if (intOrNull == null || ((Number) next).intValue() != intOrNull.intValue()) {
                        com.bumptech.glide.d_2.a0("输入有误");
                        return Unit.INSTANCE;
                    }
                }
                this.onResult.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
