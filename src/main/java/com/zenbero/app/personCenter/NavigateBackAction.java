/*
 * Wraps a navigation controller as a no-argument callback that pops one back-stack entry each time
 * it runs and returns Unit.
 */
package com.zenbero.app.personCenter;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {
    public final int variant;
    public final NavHostController $navigator;

    public NavigateBackAction(NavHostController navHostController, int i) {
        this.variant = i;
        this.$navigator = navHostController;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so the variant value does not change the result;
        // popBackStack's boolean is ignored.
        switch (this.variant) {
            case 0:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
