/*
 * Reads one value from a LazyGridState on demand: variants 0 and 2 return its layout info, while
 * variant 1 and any other value return isScrollInProgress as a boxed Boolean.
 */
package com.zenbero.app.feature.home.view;

import kotlin.jvm.functions.Function0;

public final class GridStateAccessor implements Function0 {
    public final androidx.compose.foundation.lazy.grid.LazyGridState gridState;
    public final int variant;

    public GridStateAccessor(androidx.compose.foundation.lazy.grid.LazyGridState gridState, int variant) {
        this.variant = variant;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.gridState.getLayoutInfo();
            case 1:
                return this.gridState.isScrollInProgress();
            case 2:
                return this.gridState.getLayoutInfo();
            default:
                return this.gridState.isScrollInProgress();
        }
    }
}
