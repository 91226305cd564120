package com.zenbero.app.feature.device.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Combines two callbacks. The first constructor's form runs block1 and then block2, always in that
 * order.
 */
public final class SequentialCallbacks implements Function0 {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final Function0 $block1;
    public final Function0 $block2;

    public SequentialCallbacks(Function0 $block1, Function0 $block2) {
        this.variant = 0;
        this.$block1 = $block1;
        this.$block2 = $block2;
    }

    // The flag only selects this overload; this form always runs the second block alone.
    public SequentialCallbacks(Function0 $onRetry, Function0 $block2, boolean flag) {
        this.variant = 1;
        // In this form $onRetry is stored but not run by invoke.
        this.$block1 = $onRetry;
        this.$block2 = $block2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$block1.invoke();
                this.$block2.invoke();
                return Unit.INSTANCE;
            default:
                this.$block2.invoke();
                return Unit.INSTANCE;
        }
    }
}
