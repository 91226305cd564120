/*
 * Composable callback that captures a modifier, color, flags and DeviceSelection, and calls
 * AppUtils.TabBackIcon with them and the given composer.
 */
package app.ui.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.DeviceSelection;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final DeviceSelection content;
    public final Modifier modifier;
    public final long color;
    public final int flags;

    public ContentLambda(int unused, int flags, long color, Modifier modifier, DeviceSelection content) {
        this.modifier = modifier;
        this.content = content;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();

        // The changed argument must be an Integer or the cast above throws ClassCastException. The
        // flags passed here come from the constant 1 alone, unlike PainterContentLambda, which
        // merges in its stored flags; here the stored flags travel as a separate argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        AppUtils.TabBackIcon(i, this.flags, this.color, composer, this.modifier, this.content);
        return Unit.INSTANCE;
    }
}
