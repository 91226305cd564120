/*
 * Function2 that takes a Composer and an Integer and renders AppHelper.PlanUpgradeSelectScreen
 * from values captured at construction, then returns Unit. The Integer is only cast; b_2.E always
 * receives 1 no matter what the caller passes. The captured lists, indices, flags and callbacks go
 * to the screen unchanged on every call.
 */
package com.zenbero.app.feature.platform.combo.view;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import app.util3.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanUpgradeSelectComposable implements Function2 {
    public final int $columns;
    public final Function1 $onDetail;
    public final Function1 $onFooter;
    public final Function0 $onPlanClick;
    public final Function1 $onSelect;
    public final boolean $purchaseEnabled;
    public final List $purchaseEnabledItems;
    public final int $selectedIndex;
    public final List plans;
    public final int planCount;
    public final Function0 onCancel;
    public final Function0 $onConfirm;

    /**
     * Argument order differs from field order: function0 becomes $onPlanClick, function02 onCancel
     * and function03 $onConfirm, while function1, function12 and function13 become $onSelect,
     * $onDetail and $onFooter.
     */
    public PlanUpgradeSelectComposable(List list, int i, List plans, int planCount, int columns, boolean z, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, int i2) {
        this.$purchaseEnabledItems = list;
        this.$selectedIndex = i;
        this.plans = plans;
        this.planCount = planCount;
        this.$columns = columns;
        this.$purchaseEnabled = z;
        this.$onPlanClick = function0;
        this.$onSelect = function1;
        this.$onDetail = function12;
        this.$onFooter = function13;
        this.onCancel = function02;
        this.$onConfirm = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = b_2.E(1);
        // The screen takes onCancel and $onConfirm right after $onPlanClick and before the three
        // Function1 callbacks, so reordering the constructor parameters alone does not change this
        // call.
        AppHelper.PlanUpgradeSelectScreen(this.$purchaseEnabledItems, this.$selectedIndex, this.plans, this.planCount, this.$columns, this.$purchaseEnabled, this.$onPlanClick, this.onCancel, this.$onConfirm, this.$onSelect, this.$onDetail, this.$onFooter, composer, changed);
        return Unit.INSTANCE;
    }
}
