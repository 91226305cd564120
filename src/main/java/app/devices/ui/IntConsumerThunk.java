/*
 * Wraps a stored int and a one-argument callback into a no-argument callback. When invoked, it
 * boxes the int and passes it on, then returns Unit. The switch on the stored tag leads to the
 * same steps in every branch. The field names do not match their roles: onSelect is the value, idx
 * is the tag, and onSelect2 is the callback.
 */
package app.devices.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the stored value to the callback; every tag behaves the same.
 */
public final class IntConsumerThunk implements Function0 {
    /**
     * The int delivered to the callback, despite the name.
     */
    public final int onSelect;
    /**
     * Only used to pick a switch branch. It never reaches the callback.
     */
    public final int idx;
    /**
     * The callback that receives the boxed value. Its return value is discarded.
     */
    public final Function1 onSelect2;

    /**
     * The constructor takes the value first, then the tag, then the callback, so swapping the two
     * ints would send the tag as the value.
     */
    public IntConsumerThunk(int onSelect, int idx, Function1 onSelect2) {
        this.idx = idx;
        this.onSelect2 = onSelect2;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 21 and default all do the same work, so any int tag gives the same
        // outcome. Example: value 5 and tag 3 take case 3 and call onSelect2 with 5. Tag 40 or tag
        // -1 takes default and does the same.
        switch (this.idx) {
            default: {
                // Autoboxing goes through Integer.valueOf. Values from -128 to 127 come from the
                // shared cache, and others create a new Integer each call.
                Integer selectedId = this.onSelect;
                // Any exception from the callback propagates out of invoke uncaught.
                this.onSelect2.invoke(selectedId);
                // Unit is returned whatever the callback returned.
                return Unit.INSTANCE;
            }
            case 1: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 2: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 3: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 4: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 5: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 6: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 7: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 8: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 9: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 10: {
                // The branches are duplicated rather than shared, so any change to the behaviour
                // must be repeated in every case to keep them identical.
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 11: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 12: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 13: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 14: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 15: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 16: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 17: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 18: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 19: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 20: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            case 21: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
            // Listing case 0 after case 21 has no effect on matching, because a switch selects by
            // value, not position.
            case 0: {
                Integer selectedId = this.onSelect;
                this.onSelect2.invoke(selectedId);
                return Unit.INSTANCE;
            }
        }
    }
}
