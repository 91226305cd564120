/*
 * A recompose callback for one of two composable screens. It stores the screen arguments, and when
 * Compose calls it with a composer it runs the screen again with them. The tag selects the screen:
 * 0 re-runs the selectable list, and any other value re-runs the devices authorize screen. The
 * three object fields are cast differently in each branch, so the constructor arguments must match
 * the types the chosen branch expects.
 */
package app.devices.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel;

import java.util.List;

import app.compose.ComposeUtils;
import app.compose.util.ComposableScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.NavController;

/**
 * Restart lambda for two composables; {@link #tag} picks which one is invoked again with the stored arguments.
 */
public final class ArgsForwarder2 implements Function2 {
    // item list for tag 0, navigation controller otherwise
    public final Object target;
    /**
     * Changed flags from the original call. Bit 0 is forced on before they are passed back.
     */
    public final int changed;
    /**
     * Boolean passed unchanged as the second argument of either screen.
     */
    public final boolean flag;
    /**
     * Tag 0 selects the list screen. Any other value, including negatives, selects the authorize
     * screen.
     */
    public final int tag;
    /**
     * A String in the authorize branch and a Function0 in the list branch.
     */
    public final Object callback;
    /**
     * A String in the authorize branch and a Function1 in the list branch.
     */
    public final Object onChange;
    /**
     * A DevicesAuthorizeOrTransferModel in the authorize branch and a Function1 in the list
     * branch.
     */
    public final Object onClick;

    public ArgsForwarder2(Object target, boolean flag, Object callback, Object onChange, Object onClick, int changed, int tag) {
        this.tag = tag;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.tag) {
            default: {
                NavController navController = (NavController) this.target;
                String str = (String) this.callback;
                String str2 = (String) this.onChange;
                DevicesAuthorizeOrTransferModel tokenPanel = (DevicesAuthorizeOrTransferModel) this.onClick;
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Example: stored changed 6 becomes 6 | 1 = 7 before it goes through b_2.E.
                int recomposeFlags = b_2.E(this.changed | 1);
                ComposeUtils.DevicesAuthorizeScreen(navController, this.flag, str, str2, tokenPanel, composer, recomposeFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                List items = (List) this.target;
                Function0 callback = (Function0) this.callback;
                Function1 onChange = (Function1) this.onChange;
                Function1 onClick = (Function1) this.onClick;
                Composer composer2 = (Composer) object;
                ((Number) object2).intValue();
                int recomposeFlags = b_2.E(this.changed | 1);
                // Same argument order as the authorize branch: target first, then flag, then the
                // three stored objects.
                ComposableScreens.SelectableList(items, this.flag, callback, onChange, onClick, composer2, recomposeFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
