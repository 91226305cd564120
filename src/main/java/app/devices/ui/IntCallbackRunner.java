/*
 * Builds a no-argument callback that reports a stored index. When invoked, it boxes the index,
 * passes it to a one-argument callback, then runs a second, no-argument callback. Every tag takes
 * the same steps.
 */
package app.devices.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackRunner implements Function0 {
    public final int tag;
    public final int idx;
    public final Function0 onSelect2;
    public final Function1 onSelect;

    public IntCallbackRunner(Function1 onSelect, int idx, Function0 onSelect2, int tag) {
        this.tag = tag;
        this.onSelect = onSelect;
        this.idx = idx;
        this.onSelect2 = onSelect2;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so the tag never changes the result.
        switch (this.tag) {
            default: {
                Integer selectedId = this.idx;
                this.onSelect.invoke(selectedId);
                // Runs after onSelect, so a listener that reads the selection here already sees
                // the new value.
                this.onSelect2.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                Integer selectedId = this.idx;
                this.onSelect.invoke(selectedId);
                this.onSelect2.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
