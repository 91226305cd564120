/*
 * Composable body that draws a group item or a group picker list with the captured index, list and
 * callback. kind 0 calls AppHelper.DeviceGroupItem, and every other value calls
 * AnimationKt.GroupPickerList. Both calls take their arguments in the order index, flags,
 * composer, list, callback. The flags passed on are derived from the changedFlags saved at
 * construction, not from the value given to invoke.
 */
package com.zenbero.app.feature.grouping.view;

import app.util3.AppHelper;

import animation.AnimationKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

// 分组列表项 Lambda：kind=0 调用 AppHelper.DeviceGroupItem，其余调用 AnimationKt.GroupPickerList
public final class GroupingRecomposeLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final int selectedIndex;
    /**
     * Captured when the lambda is built and combined with 1 on each invoke; for example, saved
     * flags 6 become 7 before b_2.E is applied.
     */
    public final int changedFlags; // saved changed flags
    public final kotlin.jvm.functions.Function1 onSelect;
    public final java.util.List items;

    public GroupingRecomposeLambda(
            java.util.List items,
            int selectedIndex,
            kotlin.jvm.functions.Function1 onSelect,
            int changedFlags,
            int kind) {
        this.kind = kind;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) changedFlags).intValue();
                // OR-ing with 1 sets the lowest bit whether or not it was already set, so saved
                // values 6 and 7 both yield 7 here.
                int flags = androidx.compose.runtime.b_2.E(this.changedFlags | 1);
                // The argument order differs from the constructor's: the index and flags come
                // before the composer, and the list and callback come after it.
                AppHelper.DeviceGroupItem(
                        this.selectedIndex,
                        flags,
                        composer2,
                        this.items,
                        this.onSelect);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Number) changedFlags).intValue();
                int flags = androidx.compose.runtime.b_2.E(this.changedFlags | 1);
                AnimationKt.GroupPickerList(
                        this.selectedIndex,
                        flags,
                        composer2,
                        this.items,
                        this.onSelect);
                return Unit.INSTANCE;
            }
        }
    }
}
