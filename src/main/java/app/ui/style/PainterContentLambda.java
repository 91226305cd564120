/*
 * Composable callback that captures a painter, modifier, DeviceSelection, color and flags, and on
 * each invocation calls AppUtils.PainterImage with them and the given composer.
 */
package app.ui.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.model.DeviceSelection;
import app.ui.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PainterContentLambda implements Function2 {
    public final Painter painter;
    public final Modifier modifier;
    public final DeviceSelection alignment;
    public final long color;
    public final int flags;

    public PainterContentLambda(Painter painter, Modifier modifier, DeviceSelection alignment, long color, int flags) {
        this.painter = painter;
        this.modifier = modifier;
        this.alignment = alignment;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();

        // ORing with 1 sets the lowest bit and keeps the rest of the stored flags before
        // updateChangedFlags processes the result. For example, flags 6 becomes 7, and flags 7
        // stays 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppUtils.PainterImage(this.painter, this.modifier, this.alignment, this.color, composer, i);
        return Unit.INSTANCE;
    }
}
