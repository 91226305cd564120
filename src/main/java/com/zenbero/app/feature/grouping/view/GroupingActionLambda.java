/*
 * Composable body that forwards six captured values, in constructor order, to
 * AppHelper.DeviceGroupCheckContent along with the composer it receives. The flags value it passes
 * on is computed afresh on each invoke from b_2.E(1) rather than taken from the caller.
 */
package com.zenbero.app.feature.grouping.view;

import devicestate.AuthorizeDeviceState;

// 分组检查内容 Lambda：调用 AppHelper.DeviceGroupCheckContent
public final class GroupingActionLambda implements kotlin.jvm.functions.Function2 {

    public final AuthorizeDeviceState group;
    public final java.util.List items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public GroupingActionLambda(
            AuthorizeDeviceState group,
            java.util.List items,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onSelect,
            boolean enabled,
            kotlin.jvm.functions.Function0 onDismiss,
            int changedFlags) {
        this.group = group;
        this.items = items;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The first argument must be a Composer; any other type throws ClassCastException before
        // anything is drawn.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Number) changedFlags).intValue();
        // The value handed on always comes from the fixed argument 1, whatever flags the caller
        // supplied.
        int i = androidx.compose.runtime.b_2.E(1);
        app.util3.AppHelper.DeviceGroupCheckContent(
                this.group,
                this.items,
                this.onClick,
                this.onSelect,
                this.enabled,
                this.onDismiss,
                composer2,
                i);
        return kotlin.Unit.INSTANCE;
    }
}
