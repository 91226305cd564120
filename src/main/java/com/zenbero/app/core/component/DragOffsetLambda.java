/*
 * Handles one drag step: it adds the drag amount to the current offset, keeps the result inside
 * the parent's bounds and writes it back into the shared offsetX holder. The offset is two floats
 * packed into a long. It is converted with density.toPx before the sum and with density.toDp
 * afterwards, then packed again with ComposeUiHelpers.packFloats.
 */
package com.zenbero.app.core.component;

import androidx.compose.runtime.t1_2;
import androidx.compose.ui.input.pointer.u_2;
import app.ui.drag.DragPosition;
import app.ui.geometry.DensityScope;
import app.ui.geometry.DeviceSelection;
import app.ui.geometry.PackedOffset;
import app.ui.util3.ComposeUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragOffsetLambda implements Function2 {
    public final DensityScope density;
    public final float dragPadding;
    /**
     * Despite its name, this holds the whole packed offset, both x and y, and it is also the
     * holder that invoke writes to.
     */
    public final t1_2 offsetX;
    public final t1_2 parentWidth;
    public final t1_2 parentHeight;

    public DragOffsetLambda(DensityScope density, float dragPadding, t1_2 offsetX, t1_2 parentWidth, t1_2 parentHeight) {
        this.density = density;
        this.dragPadding = dragPadding;
        this.offsetX = offsetX;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    @Override
    public final Object invoke(Object changeArg, Object dragArg) {
        final u_2 pointerChange = (u_2) changeArg;
        DragPosition handlePosition = (DragPosition) dragArg;
        pointerChange.a();
        long position = ((PackedOffset) this.offsetX.getValue()).packedValue;
        // The offset is stored as two packed floats: x in the high 32 bits, y in the low 32 bits.
        float offsetXDp = Float.intBitsToFloat((int) (position >> 32));
        DensityScope density = this.density;
        float f = density.toPx(offsetXDp) + DragPosition.getX(handlePosition.packedValue);
        // Both reads of offsetX happen before setValue, so x and y start from the same stored
        // offset.
        float f2 = density.toPx(Float.intBitsToFloat((int) (((PackedOffset) this.offsetX.getValue()).packedValue & 4294967295L))) + DragPosition.getY(handlePosition.packedValue);
        float maxX = density.toPx(((DeviceSelection) this.parentWidth.getValue()).value);
        final float f3 = this.dragPadding;
        // Each axis is clamped to the range from 0 to the parent extent in pixels minus
        // dragPadding. For example, x at 100 px plus a 30 px drag gives 130; with a 120 px parent
        // and dragPadding 10 the bound is 110, so x becomes 110. If the parent is smaller than
        // dragPadding the range is empty and coerceIn throws IllegalArgumentException.
        float coercedX = RangesKt.coerceIn(f, 0.0f, maxX - f3);
        float coercedY = RangesKt.coerceIn(f2, 0.0f, density.toPx(((DeviceSelection) this.parentHeight.getValue()).value) - f3);
        t1_2 offsetState = this.offsetX;
        long j = ComposeUiHelpers.packFloats(density.toDp(coercedX), density.toDp(coercedY));
        offsetState.setValue(new PackedOffset(j));
        return Unit.INSTANCE;
    }
}
