/*
 * Function1 that takes a List and writes it into one of two p1 state holders on
 * PlanUpgradeSelectViewModel, chosen by the kind fixed at construction. Each call returns Unit.
 */
package com.zenbero.app.feature.platform.combo.viewmodel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.p1;

public final class PlanUpgradeListCallback implements Function1 {
    public final int kind;
    public final PlanUpgradeSelectViewModel viewModel;

    public PlanUpgradeListCallback(PlanUpgradeSelectViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        List list = (List) obj;
        // kind 0 targets systemVersionsState; any other value, not only 1, falls into the default
        // branch and targets menuListState.
        switch (i) {
            case 0:
                // A null list leaves the state holder untouched, and the callback still returns
                // Unit normally.
                if (list != null) {
                    p1 systemVersions = viewModel.systemVersionsState;
                    systemVersions.getClass();
                    systemVersions.l(null, list);
                }
                return Unit.INSTANCE;
            default:
                if (list != null) {
                    p1 menuList = viewModel.menuListState;
                    menuList.getClass();
                    menuList.l(null, list);
                }
                return Unit.INSTANCE;
        }
    }
}
