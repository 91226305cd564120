/*
 * A recompose callback that calls the auth button list again with its nine stored arguments and
 * the composer Compose passes in. Only the changed flags are altered on the way through. The
 * default flags and every other field go to the composable as stored.
 */
package app.devices.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import java.util.List;

import app.compose.AuthButtonComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Bit 0 is set on every invoke. For example, 4 becomes 5 before it goes through b_2.E.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the last argument.
     */
    public final int defaultFlags;
    public final float height;
    /**
     * Despite its name this is a boolean, passed as the first argument.
     */
    public final boolean onItemClick;
    public final List labelOrKey;
    public final Function1 onSelect;
    /**
     * A Function0 passed in the sixth position.
     */
    public final Function0 tag;
    public final float width;
    public final Function1 onClick;

    public ComposeLambda(boolean onItemClick, List labelOrKey, float width, float height, Function1 onSelect, Function0 tag,
                         Function1 onClick, int changedFlags, int defaultFlags) {
        this.onItemClick = onItemClick;
        this.labelOrKey = labelOrKey;
        this.width = width;
        this.height = height;
        this.onSelect = onSelect;
        this.tag = tag;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Object value = object2;
        ((Integer) value).intValue();
        int recomposeFlags = b_2.E(this.changedFlags | 1);
        // The argument order must match the composable's parameter order, because width and height
        // are both floats and a swap would still compile.
        AuthButtonComposables.AuthButtonList(this.onItemClick, this.labelOrKey, this.width, this.height, this.onSelect, this.tag,
                this.onClick, composer, recomposeFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
