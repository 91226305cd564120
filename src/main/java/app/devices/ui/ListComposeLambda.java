/*
 * A recompose callback that calls a list composable again with its seven stored arguments and the
 * composer Compose passes in. The idx field chooses the composable: 0 calls the bottom sheet list,
 * and any other value calls the item popup menu. Each branch passes a fixed flags constant to
 * b_2.E, so the offset given at construction has no effect on the call.
 */
package app.devices.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import java.util.List;

import app.compose.ItemPopupMenus;
import app.compose.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposeLambda implements Function2 {

    /**
     * Selects the branch, not a list position. Only 0 is special-cased.
     */
    public final int idx;
    /**
     * Third argument of both composables.
     */
    public final float f;
    /**
     * Despite its name this is a float, passed fourth.
     */
    public final float onDismiss;
    public final Function1 onSelect;
    public final Function1 f2;
    public final Function0 tag;
    public final boolean onItemClick;
    public final List labelOrKey;

    // offset is accepted but not stored; each branch uses fixed changed flags
    public ListComposeLambda(boolean onItemClick, List labelOrKey, float f, float onDismiss, Function1 onSelect, Function0 tag, Function1 f2, int offset, int idx) {
        this.idx = idx;
        this.onItemClick = onItemClick;
        this.labelOrKey = labelOrKey;
        this.f = f;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.tag = tag;
        this.f2 = f2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A negative idx, or any value other than 0, falls to the popup menu branch.
        switch (this.idx) {
            default: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Always 385, whatever flags the original call had.
                int recomposeFlags = b_2.E(385);
                ItemPopupMenus.ItemPopupMenu(this.onItemClick, this.labelOrKey, this.f, this.onDismiss, this.onSelect, this.tag, this.f2, composer, recomposeFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Always 1, differing from the other branch's constant, so the two composables
                // receive different flags on every call.
                int recomposeFlags = b_2.E(1);
                ComposeScreens.bottomSheetList(this.onItemClick, this.labelOrKey, this.f, this.onDismiss, this.onSelect, this.tag, this.f2, composer, recomposeFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
