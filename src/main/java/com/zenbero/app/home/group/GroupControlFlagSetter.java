/*
 * No-argument callback whose kind, fixed at construction, selects which GroupControlModel flow
 * receives a constant. Kind 0 writes to getSubmitting and any other kind writes to getShowDialog.
 * Each invoke does exactly one write without reading the current value, so repeated calls leave
 * the same state.
 */
package com.zenbero.app.home.group;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 群组控制标志设置器
 * <p>
 * 该类用于设置群组控制模型（{@link GroupControlModel}）中的布尔状态标志：
 * kind 为 0 时将 submitting 设为 true，其他值时将 showDialog 设为 false。
 * </p>
 */
public final class GroupControlFlagSetter implements Function0<Unit> {
    public final GroupControlModel model;
    public final int kind;

    public GroupControlFlagSetter(GroupControlModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.model.getSubmitting().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.model.getShowDialog().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
