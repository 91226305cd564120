/*
 * Gives a no-argument action that reads the j field of lazyListState.g() at each call; all four
 * kind branches return that same value, so kind has no effect on the result.
 */
package com.zenbero.app.me;

import androidx.compose.foundation.lazy.k0_2;

import kotlin.jvm.functions.Function0;

public final class LazyListItemsLambda implements Function0 {

    public final int kind;
    public final k0_2 lazyListState;

    public LazyListItemsLambda(k0_2 lazyListState, int kind) {
        this.kind = kind;
        this.lazyListState = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lazyListState.g().j;
            case 1:
                return lazyListState.g().j;
            case 2:
                return lazyListState.g().j;
            default:
                return lazyListState.g().j;
        }
    }
}
