/*
 * No-argument callback that passes the stored DeviceGroup to the stored one-argument callback and
 * returns Unit, discarding that callback's own result, so a click handler can be built with its
 * group already bound.
 */
package com.zenbero.app.feature.grouping.view;

// 组点击回调：以 group 调用 callback
public final class GroupClickCallback implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final com.zenbero.app.core.model.entity.DeviceGroup group;

    @Override
    public final Object invoke() {
        this.callback.invoke(this.group);
        return kotlin.Unit.INSTANCE;
    }

    public GroupClickCallback(kotlin.jvm.functions.Function1 callback,
                              com.zenbero.app.core.model.entity.DeviceGroup group, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.group = group;
    }
}
