/*
 * Supplies the content for one of three top bars as a two-argument Compose lambda. The variant
 * chosen at construction fixes the title, the key number and the TopBarActions argument; both
 * click callbacks are captured and passed through. invoke first checks whether it may skip.
 * Otherwise it calls AuthButtonComposables.TopBar once, with onNavigationClick as a direct
 * argument and onActionClick wrapped in a TopBarActions object.
 */
package com.zenbero.app.feature.grouping.view;

import androidx.compose.material3.ka_2;
import androidx.compose.runtime.Composer;

import app.compose.AuthButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupingPanelContent implements Function2 {
    public final Function0 onNavigationClick;
    public final Function0 onActionClick;
    /**
     * Values 0 and 1 select their own branches; any other value, such as 2 or -1, falls to the
     * default bar.
     */
    public final int variant;

    public GroupingPanelContent(Function0 onNavigationClick, Function0 onActionClick, int variant) {
        this.variant = variant;
        this.onNavigationClick = onNavigationClick;
        this.onActionClick = onActionClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Function0 onNavigationClick = this.onNavigationClick;
        Function0 onActionClick = this.onActionClick;
        // The variant selects the title and action slot of the top bar.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Skip check: for changedArg 6, 6 & 3 is 2, so if composerImpl.D() also returns
                // true the branch calls T() and returns without building the bar; for changedArg 7
                // the low bits are 3 and the bar is always built.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }
                // The number passed to b0_2.e and the second TopBarActions argument differ per
                // branch (1 here, 3 and 4 below), while the trailing 24624 and 453 are the same in
                // all three calls.
                AuthButtonComposables.TopBar(null, "分组管理", ka_2.e(androidx.compose.ui.graphics.x_2.e, composer), androidx.compose.runtime.internal.b0_2.e(372246581, new TopBarActions(onActionClick, 1), composer), onNavigationClick, false, 0L, null, composer, 24624, 453);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }
                // Same as variant 0 except for its own title, key number and TopBarActions
                // argument 3.
                AuthButtonComposables.TopBar(null, "云手机授权", ka_2.e(androidx.compose.ui.graphics.x_2.e, composer), androidx.compose.runtime.internal.b0_2.e(208379211, new TopBarActions(onActionClick, 3), composer), onNavigationClick, false, 0L, null, composer, 24624, 453);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    androidx.compose.runtime.v_2 composerImpl = (androidx.compose.runtime.v_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.T();
                        return Unit.INSTANCE;
                    }
                }
                // The default bar uses TopBarActions argument 4; onNavigationClick and
                // onActionClick are wired exactly as in the other branches.
                AuthButtonComposables.TopBar(null, "云手机转移", ka_2.e(androidx.compose.ui.graphics.x_2.e, composer), androidx.compose.runtime.internal.b0_2.e(-1550425243, new TopBarActions(onActionClick, 4), composer), onNavigationClick, false, 0L, null, composer, 24624, 453);
                return Unit.INSTANCE;
            }
        }
    }
}
